package com.ca.lic98;

/* 
 * CA License Java Wrapper class
 */
 
public class lic98j 
{
	/**
	 * Native calls report their outcome as one of these codes, and only LIC_AOK means success.
	 * Each wrapper returns the code unchanged. A failure of the call itself arrives as
	 * lic98jException instead.
	 */
	public static final int	LIC_AOK = 7300;
	public static final int	LIC_NO_LICENSE = 7302;
	public static final int	LIC_WG_COUNT = 7303;
	public static final int	LIC_EXPIRED = 7304;
	public static final int	LIC_WILL_EXPIRE = 7305;
	public static final int	LIC_DLL_EXPIRED = 7306;	
	public static final int	LIC_CANT_OPEN = 7309;
	public static final int	LIC_CORR_FILE = 7311;
	public static final int	LIC_CANT_READ = 7312;
	public static final int	LIC_MAC_SERIAL = 7315;
	public static final int LIC_MACHINETYPE = 7316;
	public static final int LIC_TERMINATE = 7317;
	public static final int LIC_EE_COUNT = 7318;
	public static final int LIC_UPG_AOK = 7319;
	public static final int LIC_UPG_NAOK = 7320;
	public static final int LIC_REG_LATER = 7321;
	public static final int	LIC_INTERNAL_ERROR = 7399;
	/**
	 * These two values lie outside the 7300 to 7399 range used by the result codes above.
	 */
	public static final int LIC_ERR_APP = 0;
	public static final int	LIC_ERR_LIC = 1;

	/**
	 * This field is private and nothing in this class reassigns it. Every bDebug branch below is
	 * therefore skipped unless this initializer is changed.
	 */
	private static boolean bDebug = false;

	// Members to get Identity information
	public  String User;
	public  String Organization;
	public  String Site;
	public  String Ident;

	// Static Init - load the library
	static {
		// The library has to be loaded before _initialize runs, because every native method here
		// binds to it. Both errors are rethrown, so a missing or blocked library stops this class
		// from initializing, and no wrapper method can then be called.
		try {
			System.loadLibrary("lic98j");
			_initialize();
		} catch (SecurityException e) {
			throw e;
		} catch (UnsatisfiedLinkError e) {
			throw e;
		}
	}

	// IMPLEMENTATION

	private static native void _initialize();	

	private static native int JNIGetVersion()
		throws lic98jException;

	/**
	 * Unlike most of the natives, this one is an instance method. Nothing in Java assigns User,
	 * Organization, Site or Ident. Callers read those fields after this call or JNICheckFB returns
	 * LIC_AOK.
	 */
	private native int JNIGetIdent()
		throws lic98jException;

	/**
	 * This native is static, so it gets no instance to fill. The identity fields printed in
	 * Check's debug output keep whatever an earlier instance call left in them.
	 */
	private static native int JNICheck( String sToken, int iVal, int iType )
		throws lic98jException;

	private native int JNICheckFB( String sToken, int iVal, int iType)
		throws lic98jException;

	private static native int JNILogUsage( String sToken, int iVal )
		throws lic98jException;

	private static native int JNILogInt( String sToken, int iVal )
		throws lic98jException;

	private static native int JNIQueryLogInt( int iOption, String sToken)
		throws lic98jException;

	private static native int JNIRelease( String sToken )
		throws lic98jException;
		
	private static native String JNIGetString( int iRC )
		throws lic98jException;		

	/**
     * Perform test calls to the C classes
	 */
	public static void main(String[] args) 
	{
		int			i, iVal = 0, iType = 1;
		String		comp_data = new String();

		try {
			// Exactly two arguments are required: the component code, then the client count.
			if (args.length != 2) {
				System.out.println("Invalid parameter - should be: component_code client_count\n");
				return;
			}
				//get version
			lic98j lic_obj = new lic98j();
		
			System.out.println( "CA License Version=" + lic_obj.GetVersion() + "\n" );

			// test GetIdent function
			i = lic_obj.GetIdent();
			if ( i == LIC_AOK ) {
				System.out.println(
					"GetIdent SUCCESS:\n" + 
					"\tUser='" + lic_obj.User + "';\n" +
					"\tOrganization='" + lic_obj.Organization + "';\n" +
					"\tSite='" + lic_obj.Site + "';\n" +
					"\tIdent=" + lic_obj.Ident + "'\n" );
			} else {
				System.out.println( "GetIdent FAILED:  RC=" + i + "\n" );
			}	

			//get the token and check for it. 
			iVal = Integer.parseInt( args[1] );

			// iType stays 1 for both checks. A non-numeric count makes the parse above throw
			// NumberFormatException, which escapes the lic98jException handler after version and
			// identity are already printed.
			i = lic_obj.Check( args[0], iVal, iType );

			if ( i == LIC_AOK ) {
				System.out.println("Check SUCCESS\n");
			} else {
				System.out.println("Check FAILED:  RC=" + i + "';\n");
				// The failing code is turned into message text here. This call can itself throw,
				// which ends the run through the catch below.
				comp_data = lic_obj.GetString( i );
				System.out.println("GetString=" + comp_data + "\n");
			}

			// test CheckFB function
			i = lic_obj.CheckFB( args[0], iVal, iType );
			if ( i == LIC_AOK ) {
				System.out.println(
					"CheckFB SUCCESS:\n" + 
					"\tUser='" + lic_obj.User + "';\n" +
					"\tOrganization='" + lic_obj.Organization + "';\n" +
					"\tSite='" + lic_obj.Site + "';\n" +
					"\tIdent=" + lic_obj.Ident + "'\n" );
			} else {
				System.out.println("CheckFB FAILED:  RC=" + i + "';\n");
				comp_data = lic_obj.GetString( i );
				System.out.println("GetString=" + comp_data + "\n");
			}

			i = lic_obj.LogUsage( args[0], iVal );
			if (i == LIC_AOK) {
				System.out.println("LogUsage SUCCESS\n");
			} else {
				System.out.println("LogUsage FAILED:  RC=" + i + "\n" );
			}

			i = lic_obj.LogInt( args[0], iVal );
			if (i == LIC_AOK) {
				System.out.println("LogInt SUCCESS\n");
			} else {
				System.out.println("LogInt FAILED:  RC=" + i + "\n" );
			}

			// Release runs last, after every check and logging call that uses the same token.
			i = lic_obj.Release( args[0] );
			if (i == LIC_AOK) {
				System.out.println("Release SUCCESS\n");
			} else {
				System.out.println("Release FAILED:  RC=" + i + "\n" );
			}

			return;
		}
		catch( lic98jException e ) {
			// Only failures of the native calls reach this handler. Result codes other than
			// LIC_AOK are printed, not thrown.
			System.out.println("lic98jException:" + e.toString() );
			return;
		}
	}  // main()

	// Debug hook for class finalization
	private void classFinalize() throws Throwable
	{
		if (bDebug)
			System.out.println("in classFinalize()");
	}

   	// Override a Java finalize
	protected void finalize() throws Throwable
	{	
		if (bDebug)
			System.out.println("in finalize()");
	
		super.finalize();
	}

	/**
	 * returns the message text for a result code
	 */

	public String GetString( int error_code )
	throws lic98jException
	{
		String result;
		
		result = JNIGetString( error_code );

		if (bDebug)
			System.out.println("lic98j.java:  JNIGetString Returned:  " + result + "\n");

		return result;
	}

	/**
	 * returns an int that is the version number of the native library
	 */

	public int GetVersion()
	throws lic98jException
     	{
    		int result;
		
    		result = JNIGetVersion();
    		
		if (bDebug)
    			System.out.println("lic98j.java:  JNIGetVersion Returned:  " + result + "\n");

    		return result;
	}

	/**
	 * return the security context used by CA License
	 */

	public int GetIdent()
	throws lic98jException
     	{
    		int result;
		
    		result = JNIGetIdent();

    		// lic98j internal debugging
    		if (bDebug) {
    			if ( result == LIC_AOK ) {
    				System.out.println(
    					"lic98j.java:  JNIGetIdent SUCCESS:\n" + 
    					"\tUser='" + User + "';\n" +
    					"\tOrganization='" + Organization + "';\n" +
    					"\tSite='" + Site + "';\n" +
    					"\tIdent='" + Ident + "'\n" );
    			} else {
    				System.out.println( "lic98j.java:  JNIGetIdent FAILED:  RC=" + result + "\n" );
    			}
    		}  // debug

    		return result;
	}  // GetIdent

	/**
	 * checks the string passed in for a valid license and returns with the
	 * an int indicating the final result.
	 */

	public int CheckFB( String sToken, int iVal, int iType )
	throws lic98jException
    	{
    		int result;

    		result = JNICheckFB( sToken, iVal, iType );

    		// lic98j internal debugging
    		if (bDebug) {
    			if ( result == LIC_AOK ) {
    				System.out.println(
    					"lic98j.java:  JNICheckFB SUCCESS:\n" + 
    					"\tUser='" + User + "';\n" +
    					"\tOrganization='" + Organization + "';\n" +
    					"\tSite='" + Site + "';\n" +
    					"\tIdent='" + Ident + "'\n" );
    			} else {
    				System.out.println( "lic98j.java:  JNICheckFB FAILED:  RC=" + result + "\n" );
    			}
    		} // debug

    		return result;
	}  // CheckFB

	/**
	 * checks the string passed in for a valid license and returns with the
	 * an int indicating the final result.
	 */

	public int Check( String sToken, int iVal, int iType )
	throws lic98jException
    	{
    		int result;

		if (bDebug)
			System.out.println("check");

    		result = JNICheck( sToken, iVal, iType );

    		// lic98j internal debugging
    		if (bDebug) {
    			if ( result == LIC_AOK ) {
    				System.out.println(
    					"lic98j.java:  JNICheck SUCCESS:\n" + 
    					"\tUser='" + User + "';\n" +
    					"\tOrganization='" + Organization + "';\n" +
    					"\tSite='" + Site + "';\n" +
    					"\tIdent='" + Ident + "'\n" );
    			} else {
    				System.out.println( "lic98j.java:  JNICheck FAILED:  RC=" + result + "\n" );
    			}
    		} // debug

    		return result;
	}  // Check


	/**
	 * logs usage for the token
	 */

	public int LogUsage( String sToken, int iVal )
    	throws lic98jException
	{
		int result;

		result = JNILogUsage( sToken, iVal );

    		// lic98j internal debugging
    		if (bDebug) {
    			if ( result == LIC_AOK )
    				System.out.println("lic98j.java:  JNILogUsage SUCCESS:\n");
    			else
	    	    System.out.println( "lic98j.java:  JNILogUsage FAILED:  RC=" + result + "\n" );
    		} // debug

		return result;
	}

	/**
	 * logs an integer value for the token
	 */

	public int LogInt( String sToken, int iVal )
    	throws lic98jException
	{
		int result;

		result = JNILogInt( sToken, iVal );

    		// lic98j internal debugging
    		if (bDebug) {
    			if ( result == LIC_AOK )
    				System.out.println("lic98j.java:  JNILogInt SUCCESS:\n");
    			else
	    	    System.out.println( "lic98j.java:  JNILogInt FAILED:  RC=" + result + "\n" );
    		} // debug

		return result;
	}

	/**
	 * queries the logged integer value for the token
	 */

	public int QueryLogInt( String sToken )
    	throws lic98jException
	{
		int result;

                // 504 is the query option passed to the native call
		result = JNIQueryLogInt( 504, sToken );

    		// lic98j internal debugging
    		if ( bDebug && 
		    ( result == LIC_TERMINATE ) )
	    	    System.out.println( "lic98j.java:  JNIQueryLogInt FAILED:  RC=" + result + "\n" );

		// Unlike the other wrappers, this one prints debug output only for LIC_TERMINATE. Any
		// other code, LIC_AOK included, is returned without a message.
		return result;
	}

	/**
	 * releases the license held for the token
	 */

	public int Release( String sToken )
    	throws lic98jException
	{
		int result;

		result = JNIRelease( sToken );

    		// lic98j internal debugging
    		if (bDebug) {
    			if ( result == LIC_AOK )
    				System.out.println("lic98j.java:  JNIRelease SUCCESS:\n");
    			else
	    	    	System.out.println( "lic98j.java:  JNIRelease FAILED:  RC=" + result + "\n" );
    		} // debug

		return result;
	}

}  // lic98j
