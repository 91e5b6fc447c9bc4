/* Stand-in for EventSender.dll and the Windows event log: each event becomes one line in the file
 * named by the environment variable EVENT_LOG, or on stderr where it is unset. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

JNIEXPORT jboolean JNICALL Java_com_cisco_serviceability_util_EventSender_registerEventSource__Ljava_lang_String_2(
        JNIEnv *env, jobject self, jstring source) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_cisco_serviceability_util_EventSender_registerEventSource__Ljava_lang_String_2Ljava_lang_String_2(
        JNIEnv *env, jobject self, jstring computer, jstring source) {
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_cisco_serviceability_util_EventSender_sendNTEventMessage(
        JNIEnv *env, jobject self, jstring computer, jstring source,
        jint type, jint category, jint id, jstring message) {
    const char *path = getenv("EVENT_LOG");
    FILE *out = path ? fopen(path, "a") : stderr;
    if (out == NULL)
        return;
    const char *c = (*env)->GetStringUTFChars(env, computer, NULL);
    const char *s = (*env)->GetStringUTFChars(env, source, NULL);
    const char *m = (*env)->GetStringUTFChars(env, message, NULL);
    fprintf(out, "computer=%s source=%s type=%d category=%d id=%d message=%s\n", c, s, type, category, id, m);
    (*env)->ReleaseStringUTFChars(env, computer, c);
    (*env)->ReleaseStringUTFChars(env, source, s);
    (*env)->ReleaseStringUTFChars(env, message, m);
    if (path)
        fclose(out);
}
