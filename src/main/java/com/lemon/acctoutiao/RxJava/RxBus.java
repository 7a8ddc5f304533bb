package com.lemon.acctoutiao.RxJava;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Event bus by tag: register(tag, type) hands out an Observable that receives every later
 * post(tag, content); unregister(tag, observable) stops it. Events are delivered on the thread
 * that posts them, and nothing is replayed to a late subscriber.
 */
public class RxBus {

    private static volatile RxBus instance;

    /** The subjects registered under each tag, in registration order. */
    private final ConcurrentHashMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public static RxBus get() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * The type only fixes the Observable's element type; a post of another type under the same
     * tag fails with ClassCastException in the subscriber.
     */
    public <T> Observable<T> register(Object tag, Class<T> clazz) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (subjects == null) {
            subjects = new CopyOnWriteArrayList<>();
            List<Subject> old = subjectMapper.putIfAbsent(tag, subjects);
            if (old != null) {
                subjects = old;
            }
        }
        // Serialized, so posts from several threads reach each subscriber one at a time.
        Subject<T, T> subject = PublishSubject.<T>create().toSerialized();
        subjects.add(subject);
        return subject;
    }

    /** Removes the Observable that register returned for this tag; it receives no more posts. */
    public void unregister(Object tag, Observable observable) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (subjects != null && observable != null) {
            subjects.remove(observable);
        }
    }

    /** Sends content (null too) to every Observable registered under the tag. */
    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (subjects != null) {
            for (Subject subject : subjects) {
                subject.onNext(content);
            }
        }
    }
}
