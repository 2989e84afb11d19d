/*
 * native-lib: the backend addresses of BaseFragment's and BaseActivity's natives.
 * Each returns the address from the JVM system property "backend.url"
 * (default http://localhost:8080/); pictures are under its images/ path.
 */
#include <jni.h>
#include <stdio.h>

static jstring backend(JNIEnv *env, const char *path) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring url = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "backend.url"), (*env)->NewStringUTF(env, "http://localhost:8080/"));
    const char *base = (*env)->GetStringUTFChars(env, url, NULL);
    char address[1024];
    snprintf(address, sizeof address, "%s%s", base, path);
    (*env)->ReleaseStringUTFChars(env, url, base);
    return (*env)->NewStringUTF(env, address);
}

#define URLS(CLASS) \
    JNIEXPORT jstring JNICALL Java_com_quanerel_ferraricricketline_##CLASS##_baseURL(JNIEnv *env, jobject self) { return backend(env, ""); } \
    JNIEXPORT jstring JNICALL Java_com_quanerel_ferraricricketline_##CLASS##_chatURL(JNIEnv *env, jobject self) { return backend(env, ""); } \
    JNIEXPORT jstring JNICALL Java_com_quanerel_ferraricricketline_##CLASS##_baseURLReg(JNIEnv *env, jobject self) { return backend(env, ""); } \
    JNIEXPORT jstring JNICALL Java_com_quanerel_ferraricricketline_##CLASS##_newsURL(JNIEnv *env, jobject self) { return backend(env, ""); } \
    JNIEXPORT jstring JNICALL Java_com_quanerel_ferraricricketline_##CLASS##_tipsURL(JNIEnv *env, jobject self) { return backend(env, ""); } \
    JNIEXPORT jstring JNICALL Java_com_quanerel_ferraricricketline_##CLASS##_teamURL(JNIEnv *env, jobject self) { return backend(env, "images/"); } \
    JNIEXPORT jstring JNICALL Java_com_quanerel_ferraricricketline_##CLASS##_imageURL(JNIEnv *env, jobject self) { return backend(env, "images/"); }

URLS(fragments_BaseFragment)
URLS(utility_BaseActivity)
