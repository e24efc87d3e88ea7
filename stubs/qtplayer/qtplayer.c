/*
 * Stand-in for libqtplayer, the device-side native player engine, which can't be had here. It
 * implements only the natives QTPlayer calls: it decodes nothing, keeps the state the Java side
 * sets (data source, playing, looping, timeouts, seek position) and reports it back. On a new data
 * source it asks Java for the output track (QTPlayer.getAudioTrack) and posts a prepared event
 * (QTPlayer.postEventFromNative).
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define EVENT_PREPARED 1

typedef struct {
    char *source;
    int playing;
    int looping;
    int reading;
    int open_timeout, read_timeout, buffer_size;
    int position;
} engine;

/* The engine of this QTPlayer object, kept in its mNativeLongContext; made on first use. */
static engine *get_engine(JNIEnv *env, jobject thiz) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jfieldID field = (*env)->GetFieldID(env, cls, "mNativeLongContext", "J");
    engine *e = (engine *) (intptr_t) (*env)->GetLongField(env, thiz, field);
    if (e == NULL) {
        e = calloc(1, sizeof(engine));
        (*env)->SetLongField(env, thiz, field, (jlong) (intptr_t) e);
    }
    return e;
}

JNIEXPORT void JNICALL Java_fm_qingting_sdk_player_QTPlayer_native_1setup(JNIEnv *env, jobject thiz) {
    engine *e = get_engine(env, thiz);
    free(e->source);
    memset(e, 0, sizeof(engine));
}

JNIEXPORT void JNICALL Java_fm_qingting_sdk_player_QTPlayer_native_1setDataSource(JNIEnv *env, jobject thiz, jstring path) {
    engine *e = get_engine(env, thiz);
    const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
    free(e->source);
    e->source = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, path, chars);
    e->position = 0;
    e->reading = 1;

    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID track = (*env)->GetStaticMethodID(env, cls, "getAudioTrack", "(IILjava/lang/String;)Landroid/media/AudioTrack;");
    jstring format = (*env)->NewStringUTF(env, "s16");
    jobject output = (*env)->CallStaticObjectMethod(env, cls, track, 44100, 2, format);
    if ((*env)->ExceptionCheck(env)) {
        return;
    }
    (*env)->DeleteLocalRef(env, output);
    (*env)->DeleteLocalRef(env, format);
    jmethodID post = (*env)->GetStaticMethodID(env, cls, "postEventFromNative", "(IILjava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, cls, post, EVENT_PREPARED, 0, path);
}

JNIEXPORT void JNICALL Java_fm_qingting_sdk_player_QTPlayer_native_1seekTo(JNIEnv *env, jobject thiz, jint msec) {
    get_engine(env, thiz)->position = msec;
}

JNIEXPORT void JNICALL Java_fm_qingting_sdk_player_QTPlayer_native_1setTimeout(JNIEnv *env, jobject thiz, jint open_timeout, jint read_timeout, jint buffer_size) {
    engine *e = get_engine(env, thiz);
    e->open_timeout = open_timeout;
    e->read_timeout = read_timeout;
    e->buffer_size = buffer_size;
}

JNIEXPORT void JNICALL Java_fm_qingting_sdk_player_QTPlayer_native_1setLooping(JNIEnv *env, jobject thiz, jboolean looping) {
    get_engine(env, thiz)->looping = looping;
}

JNIEXPORT void JNICALL Java_fm_qingting_sdk_player_QTPlayer_native_1pause(JNIEnv *env, jobject thiz) {
    get_engine(env, thiz)->playing = 0;
}

JNIEXPORT void JNICALL Java_fm_qingting_sdk_player_QTPlayer_native_1pause_1read(JNIEnv *env, jobject thiz) {
    get_engine(env, thiz)->reading = 0;
}

/* Plays only once a source is set. */
JNIEXPORT void JNICALL Java_fm_qingting_sdk_player_QTPlayer_native_1start(JNIEnv *env, jobject thiz) {
    engine *e = get_engine(env, thiz);
    e->playing = e->source != NULL;
    e->reading = e->playing;
}

/* A live stream: no known duration. */
JNIEXPORT jint JNICALL Java_fm_qingting_sdk_player_QTPlayer_native_1getDuration(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jint JNICALL Java_fm_qingting_sdk_player_QTPlayer_native_1getCurrentPosition(JNIEnv *env, jobject thiz) {
    return get_engine(env, thiz)->position;
}

JNIEXPORT jboolean JNICALL Java_fm_qingting_sdk_player_QTPlayer_native_1isPlaying(JNIEnv *env, jobject thiz) {
    return get_engine(env, thiz)->playing ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_fm_qingting_sdk_player_QTPlayer_native_1release(JNIEnv *env, jobject thiz) {
    engine *e = get_engine(env, thiz);
    jclass cls = (*env)->GetObjectClass(env, thiz);
    free(e->source);
    free(e);
    (*env)->SetLongField(env, thiz, (*env)->GetFieldID(env, cls, "mNativeLongContext", "J"), 0);
}
