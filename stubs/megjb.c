/*
 * Stand-in for libmegjb.so, the game's native engine and code, which are not here and are not
 * rebuilt. It only lets MyApplication's System.loadLibrary("megjb") succeed off a device.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
	return JNI_VERSION_1_6;
}
