/*
 * Stand-in for the native licence library lic98j (the licence service behind
 * com.ca.lic98.lic98j), which cannot be had. It answers as a licence service
 * that holds no licence: every check, identity, logging and release call
 * returns LIC_NO_LICENSE (7302) and never LIC_AOK, whatever it is given, and
 * the identity fields User, Organization, Site and Ident are left unset.
 *
 * Built by the Maven build into target/native/liblic98j.so and found through
 * -Djava.library.path.
 */
#include <stdio.h>
#include <jni.h>

#define LIC_NO_LICENSE 7302
#define LIC_STANDIN_VERSION 1

static const struct {
    jint code;
    const char *text;
} messages[] = {
    { 7300, "The licence check succeeded" },
    { 7302, "No licence is installed for this component" },
    { 7303, "The licensed workgroup count is exceeded" },
    { 7304, "The licence has expired" },
    { 7305, "The licence will expire soon" },
    { 7306, "The licence library has expired" },
    { 7309, "The licence file cannot be opened" },
    { 7311, "The licence file is corrupt" },
    { 7312, "The licence file cannot be read" },
    { 7315, "The licence does not match this machine's serial number" },
    { 7316, "The licence does not match this machine type" },
    { 7317, "The licence has been terminated" },
    { 7318, "The licensed enterprise count is exceeded" },
    { 7319, "The licence upgrade succeeded" },
    { 7320, "The licence upgrade failed" },
    { 7321, "The licence must be registered later" },
    { 7399, "Internal error in the licence service" }
};

JNIEXPORT void JNICALL Java_com_ca_lic98_lic98j__1initialize(JNIEnv *env, jclass cls)
{
}

JNIEXPORT jint JNICALL Java_com_ca_lic98_lic98j_JNIGetVersion(JNIEnv *env, jclass cls)
{
    return LIC_STANDIN_VERSION;
}

JNIEXPORT jint JNICALL Java_com_ca_lic98_lic98j_JNIGetIdent(JNIEnv *env, jobject obj)
{
    return LIC_NO_LICENSE;
}

JNIEXPORT jint JNICALL Java_com_ca_lic98_lic98j_JNICheck(JNIEnv *env, jclass cls,
        jstring token, jint val, jint type)
{
    return LIC_NO_LICENSE;
}

JNIEXPORT jint JNICALL Java_com_ca_lic98_lic98j_JNICheckFB(JNIEnv *env, jobject obj,
        jstring token, jint val, jint type)
{
    return LIC_NO_LICENSE;
}

JNIEXPORT jint JNICALL Java_com_ca_lic98_lic98j_JNILogUsage(JNIEnv *env, jclass cls,
        jstring token, jint val)
{
    return LIC_NO_LICENSE;
}

JNIEXPORT jint JNICALL Java_com_ca_lic98_lic98j_JNILogInt(JNIEnv *env, jclass cls,
        jstring token, jint val)
{
    return LIC_NO_LICENSE;
}

JNIEXPORT jint JNICALL Java_com_ca_lic98_lic98j_JNIQueryLogInt(JNIEnv *env, jclass cls,
        jint option, jstring token)
{
    return LIC_NO_LICENSE;
}

JNIEXPORT jint JNICALL Java_com_ca_lic98_lic98j_JNIRelease(JNIEnv *env, jclass cls,
        jstring token)
{
    return LIC_NO_LICENSE;
}

JNIEXPORT jstring JNICALL Java_com_ca_lic98_lic98j_JNIGetString(JNIEnv *env, jclass cls,
        jint rc)
{
    char buf[64];
    size_t i;

    for (i = 0; i < sizeof(messages) / sizeof(messages[0]); i++) {
        if (messages[i].code == rc)
            return (*env)->NewStringUTF(env, messages[i].text);
    }
    snprintf(buf, sizeof(buf), "Unknown licence result code %d", (int) rc);
    return (*env)->NewStringUTF(env, buf);
}
