/*
 * Stand-in for the native game library libmegjb, which isn't rebuilt here. It holds only the two
 * JNI functions that SdkManager declares, and prints one line of what the game received through
 * Java's System.out.
 */
#include <jni.h>
#include <stdio.h>

static void print_line(JNIEnv *env, const char *line) {
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
	jobject out = (*env)->GetStaticObjectField(env, system, outField);
	jclass printStream = (*env)->GetObjectClass(env, out);
	jmethodID println = (*env)->GetMethodID(env, printStream, "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_tellabex_aiwan_sdk_SdkManager_exitGameCallBack(JNIEnv *env, jclass cls) {
	print_line(env, "exitGameCallBack()");
}

JNIEXPORT void JNICALL Java_com_tellabex_aiwan_sdk_SdkManager_GetSmsResult(JNIEnv *env, jclass cls,
		jint id, jint result) {
	char line[64];
	snprintf(line, sizeof line, "GetSmsResult(%d, %d)", (int) id, (int) result);
	print_line(env, line);
}
