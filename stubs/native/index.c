/*
 * Stand-in for libindex, the native formula kernel behind com.dg.index.calc.DGIndexCalcKernel
 * (no registry serves it). The formula-language engine is not rebuilt: this library behaves as
 * on a device without that engine. A kernel is a handle that keeps nothing; every formula
 * fails to compile with an error message, a calculation gives no result and there is no output,
 * so IndexManager answers its callback with an empty IndexCalcResult.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

JNIEXPORT jlong JNICALL
Java_com_dg_index_calc_DGIndexCalcKernel_nativeCreate(JNIEnv *env, jclass clazz) {
    return (jlong) (intptr_t) malloc(1);
}

JNIEXPORT jobject JNICALL
Java_com_dg_index_calc_DGIndexCalcKernel_nativeChangeFormula(JNIEnv *env, jclass clazz, jlong handle,
                                                             jstring formula) {
    jclass infoClass = (*env)->FindClass(env, "com/dg/index/calc/DGCompileInfo");
    if (infoClass == NULL) {
        return NULL;
    }
    jmethodID init = (*env)->GetMethodID(env, infoClass, "<init>", "()V");
    jobject info = (*env)->NewObject(env, infoClass, init);
    if (info == NULL) {
        return NULL;
    }
    (*env)->SetBooleanField(env, info, (*env)->GetFieldID(env, infoClass, "isOk", "Z"), JNI_FALSE);
    (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, infoClass, "errMsg", "Ljava/lang/String;"),
                           (*env)->NewStringUTF(env, "formula engine not available"));
    return info;
}

JNIEXPORT void JNICALL
Java_com_dg_index_calc_DGIndexCalcKernel_nativeInputData(JNIEnv *env, jclass clazz, jlong handle, jint period,
                                                         jobject inputData) {
    /* No engine: the input is not kept. */
}

JNIEXPORT jboolean JNICALL
Java_com_dg_index_calc_DGIndexCalcKernel_nativeCalc(JNIEnv *env, jclass clazz, jlong handle) {
    return JNI_FALSE;
}

JNIEXPORT jobject JNICALL
Java_com_dg_index_calc_DGIndexCalcKernel_nativeOutput(JNIEnv *env, jclass clazz, jlong handle) {
    return NULL;
}

JNIEXPORT void JNICALL
Java_com_dg_index_calc_DGIndexCalcKernel_nativeRecycle(JNIEnv *env, jclass clazz, jlong handle) {
    free((void *) (intptr_t) handle);
}
