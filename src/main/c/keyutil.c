/* libkeyutil: the native side of com.rentafen.androidapp.util.KeyUtil. The AES key and IV are not
 * kept in the code: they come from the environment variables RENTAFEN_AES_KEY and RENTAFEN_AES_IV. */
#include <jni.h>
#include <stdlib.h>

static jstring fromEnv(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return value == NULL ? NULL : (*env)->NewStringUTF(env, value);
}

JNIEXPORT jstring JNICALL Java_com_rentafen_androidapp_util_KeyUtil_getKey(JNIEnv *env, jclass cls) {
    return fromEnv(env, "RENTAFEN_AES_KEY");
}

JNIEXPORT jstring JNICALL Java_com_rentafen_androidapp_util_KeyUtil_getIV(JNIEnv *env, jclass cls) {
    return fromEnv(env, "RENTAFEN_AES_IV");
}
