/* Stand-in for the native library "development" behind Utils/Development.kt: each getter the app calls answers
   "http://<host>:<port>/<getterName>/" on the stand-in server (getMailId "support@<host>"), host and port read from
   the setting at each call (system property serbianbible.stub.host / .port, else env SERBIANBIBLE_STUB_HOST / _PORT,
   else 127.0.0.1:8765). */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void setting(JNIEnv *env, const char *property, const char *var, const char *fallback, char *out, size_t n) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring v = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, property));
    const char *e = getenv(var);
    if (v != NULL && (*env)->GetStringUTFLength(env, v) > 0) {
        const char *s = (*env)->GetStringUTFChars(env, v, NULL);
        snprintf(out, n, "%s", s);
        (*env)->ReleaseStringUTFChars(env, v, s);
    } else {
        snprintf(out, n, "%s", e != NULL && *e ? e : fallback);
    }
}

static jstring address(JNIEnv *env, const char *getter) {
    char host[256], port[16], url[512];
    setting(env, "serbianbible.stub.host", "SERBIANBIBLE_STUB_HOST", "127.0.0.1", host, sizeof host);
    setting(env, "serbianbible.stub.port", "SERBIANBIBLE_STUB_PORT", "8765", port, sizeof port);
    if (strcmp(getter, "getMailId") == 0) snprintf(url, sizeof url, "support@%s", host);
    else snprintf(url, sizeof url, "http://%s:%s/%s/", host, port, getter);
    return (*env)->NewStringUTF(env, url);
}

/* Also loaded as a JVM agent (surefire's -agentpath): the JVM then finds these functions for Development in every
   Robolectric sandbox class loader, not only in the first one that ran System.loadLibrary. */
JNIEXPORT jint JNICALL Agent_OnLoad(JavaVM *vm, char *options, void *reserved) { return 0; }

#define GETTER(name) JNIEXPORT jstring JNICALL Java_com_velrovan_serbianbible_Utils_Development_##name(JNIEnv *env, jobject self) { return address(env, #name); }

GETTER(getcommentrybibleUrl)
GETTER(getFeedbackUrl)
GETTER(getBiblePrivacyPolicy)
GETTER(getBibleTermsCondition)
GETTER(getFontUrl)
GETTER(getAdsManager)
GETTER(getFAQUrl)
GETTER(getMailId)
GETTER(getskyraanappsApi)
GETTER(getSoicalLoginURL)
GETTER(getReadingPlanUrl)
GETTER(getReadingPlanUrlplanDetailsbyPlanId)
GETTER(getMusicUrl)
GETTER(getDontationUrl)
GETTER(getDevloperUrl)
GETTER(nearByChurchApi)
