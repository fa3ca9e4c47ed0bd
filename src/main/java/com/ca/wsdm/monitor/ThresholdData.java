/*
 * Holds a named array of threshold values in which -1 marks a missing threshold. The values can be
 * read back as Longs, as doubles, or as one line of text.
 */
package com.ca.wsdm.monitor;

public class ThresholdData 
{
    private String thres_name = null;
    private Long[] thres_values = null;
    
    public void setThresName(String thres_name) {
        this.thres_name = thres_name;
    }
	
	
    public void setThresValues(Long[] thres_values) {
        this.thres_values = thres_values;
    }
	
	
    public String getThresName()
    {
        return thres_name;
    }
	
	
    public Long[] getThresValues() {
        return thres_values;
    }
	

    /**
     * Returns a new array of the same length, or null when no values were set. For values {10, -1,
     * 30} it gives {10.0, NaN, 30.0}.
     */
    public double[] getThresValuesAsDoubles()
    {
        if(thres_values != null) {
            double[] temp = new double[thres_values.length];
            for(int i= 0; i < thres_values.length; i++)
            {   
			  //change the indication of no threshold to NaN for proper computation of running average
            	if(thres_values[i].longValue() == -1)
            	   temp[i] = Double.NaN;
            	else
                   temp[i] = thres_values[i].doubleValue();
            }
            return temp;
        }
        else
            return null;
    }
	

    /**
     * Writes the name, then " ,", then the values separated by ", ". Name "t" with values {5, -1}
     * gives "t ,5, -1".
     */
    public String toString() 
    {
        StringBuffer buff = new StringBuffer();
        buff.append(getThresName()).append(" ,");
		
        for(int i = 0; i < thres_values.length; i++) 
        {   buff.append(thres_values[i]);
            if(i < thres_values.length - 1)
                buff.append(", ");
        }
        return buff.toString();
    }
}
