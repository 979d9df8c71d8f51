/*
 * Resolves a Typeface for a font family entry. A provider-backed family is first tried as an
 * installed system family. Failing that, it is served from the font loader's cache, loaded
 * synchronously with or without a timeout, or queued as a shared background load. A file-backed
 * family is built by an implementation chosen for the SDK level. Results reach the optional
 * callback on the main thread, and any non-null result is stored in a bounded cache under a key
 * built by b.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class TypefaceCompat {
    /**
     * Holds typefaces resolved by a, keyed by the string from b. It is created in the static block
     * with 16.
     */
    public static final BoundedCache b;
    /**
     * The SDK-specific implementation is assigned once in the static block. File-backed families
     * are built with it.
     */
    public static TypefaceImpl a;

    static {
        Trace.beginSection(TraceHelper.sectionName("TypefaceCompat static init"));
        // API 29 and up get one implementation, API 28 another, and older releases the legacy one.
        // The choice is traced as a single section.
        if (Build.VERSION.SDK_INT >= 29) {
            a = new TypefaceImplApi29();
        } else if (Build.VERSION.SDK_INT >= 28) {
            a = new TypefaceImplApi28();
        } else {
            a = new TypefaceImplLegacy();
        }
        b = new BoundedCache(16);
        Trace.endSection();
    }

    public static Typeface a(Context context, FontFamilyEntry family, Resources resources, int id, String path, int style, int weight, TypefaceCallback callback, boolean fromLayout) {
        Typeface typeface;
        if (family instanceof ProviderFontEntry) {
            ProviderFontEntry entry = (ProviderFontEntry) family;
            String str = entry.systemFontFamilyName;
            if (str != null && !str.isEmpty()) {
                Typeface typefaceCreate = Typeface.create(str, 0);
                Typeface typefaceCreate2 = Typeface.create(Typeface.DEFAULT, 0);
                // Typeface.create falls back to the default typeface for an unknown family name. A
                // result equal to the default therefore counts as no system family, and loading
                // continues.
                if (typefaceCreate != null && !typefaceCreate.equals(typefaceCreate2)) {
                    typeface = typefaceCreate;
                } else {
                    typeface = null;
                }
            } else {
                typeface = null;
            }
            if (typeface != null) {
                if (callback != null) {
                    // Even though the typeface is returned at once, the callback still gets it
                    // through a post to the main looper.
                    new Handler(Looper.getMainLooper()).post(new DispatchRunnable(5, callback, typeface));
                }
                return typeface;
            } else {
                // From layout, the fetch strategy decides and the entry's timeout applies.
                // Otherwise, a call is blocking only when there is no callback, and timeout is -1.
                // For example, fromLayout true with strategy 1 takes the asynchronous path below.
                boolean blocking = fromLayout ? entry.fetchStrategy == 0 : callback == null;
                int timeout = fromLayout ? entry.timeout : -1;
                Handler handler = new Handler(Looper.getMainLooper());
                CallbackHolder holder = new CallbackHolder(23, '\0');
                holder.callback = callback;
                FontQuery fallback = entry.fallbackRequest;
                FontQuery request = entry.request;
                List list;
                if (fallback != null) {
                    // Request comes first and fallback second. requireNonNull makes a null request
                    // throw NullPointerException.
                    Object[] array = {request, fallback};
                    ArrayList arrayList = new ArrayList(2);
                    for (int i5 = 0; i5 < 2; i5++) {
                        Object obj = array[i5];
                        Objects.requireNonNull(obj);
                        arrayList.add(obj);
                    }
                    list = Collections.unmodifiableList(arrayList);
                } else {
                    Object[] array2 = {request};
                    ArrayList arrayList2 = new ArrayList(1);
                    Object obj2 = array2[0];
                    Objects.requireNonNull(obj2);
                    arrayList2.add(obj2);
                    list = Collections.unmodifiableList(arrayList2);
                }
                HandlerBackedExecutor executor = new HandlerBackedExecutor(handler);
                CallbackDispatcher dispatcher = new CallbackDispatcher(holder, executor);
                if (blocking) {
                    if (list.size() > 1) {
                        // A blocking call with a fallback returns null without notifying the
                        // callback and without caching anything.
                        Logger.i("Fallbacks with blocking fetches are not supported for performance reasons");
                        return null;
                    }
                    FontQuery query = (FontQuery) list.get(0);
                    Object[] objArr = {query};
                    ArrayList arrayList3 = new ArrayList(1);
                    Object obj4 = objArr[0];
                    Objects.requireNonNull(obj4);
                    arrayList3.add(obj4);
                    String cacheKey = FontLoader.cacheKey(weight, Collections.unmodifiableList(arrayList3));
                    Typeface cached = (Typeface) FontLoader.cache.get(cacheKey);
                    if (cached != null) {
                        // A cache hit is still delivered through the main-thread executor, while
                        // the typeface is also returned to the caller.
                        executor.execute(new QueueDrainTask(0, holder, cached));
                        typeface = cached;
                    } else if (timeout == -1) {
                        Object[] single = {query};
                        ArrayList singleList = new ArrayList(1);
                        Object obj5 = single[0];
                        Objects.requireNonNull(obj5);
                        singleList.add(obj5);
                        TypefaceResult result = FontLoader.loadSync(cacheKey, context, Collections.unmodifiableList(singleList), weight);
                        dispatcher.onResult(result);
                        typeface = result.typeface;
                    } else {
                        // The load runs on the loader's pool while this thread waits at most
                        // timeout milliseconds.
                        FontLoadTask task = new FontLoadTask(cacheKey, context, query, weight, 0);
                        try {
                            Future future = FontLoader.executor.submit(task);
                            Object loaded;
                            try {
                                loaded = future.get(timeout, TimeUnit.MILLISECONDS);
                            } catch (ExecutionException e) {
                                // ExecutionException is rethrown unchecked and leaves the method.
                                throw new RuntimeException(e);
                            } catch (TimeoutException e) {
                                // A timeout is turned into InterruptedException, so the catch
                                // below handles timeout and interruption the same way.
                                throw new InterruptedException("timeout");
                            }
                            TypefaceResult result = (TypefaceResult) loaded;
                            dispatcher.onResult(result);
                            typeface = result.typeface;
                        } catch (InterruptedException e) {
                            HandlerBackedExecutor dispatchExecutor = (HandlerBackedExecutor) dispatcher.executor;
                            CallbackHolder dispatchCallback = (CallbackHolder) dispatcher.callback;
                            // The callback is told of failure code -3, and typeface stays null, so
                            // nothing is cached.
                            dispatchExecutor.execute(new FailureNotifier(dispatchCallback, -3));
                        }
                    }
                } else {
                    // The key covers the whole list, request plus fallback, at the given weight.
                    String cacheKey = FontLoader.cacheKey(weight, list);
                    Typeface cached = (Typeface) FontLoader.cache.get(cacheKey);
                    if (cached != null) {
                        typeface = cached;
                        executor.execute(new QueueDrainTask(0, holder, cached));
                    } else {
                        ResultConsumer consumer = new ResultConsumer(0, dispatcher);
                        boolean alreadyRequested;
                        Object lock = FontLoader.lock;
                        // The check and insert on pending happen under one lock. So for each key,
                        // only the caller that creates the list starts a load, and later callers
                        // just join the list.
                        synchronized (lock) {
                            SimpleMap pending = FontLoader.pending;
                            ArrayList callbacks = (ArrayList) pending.get(cacheKey);
                            // A load for the same key is already running; its result is delivered to this consumer too.
                            alreadyRequested = callbacks != null;
                            if (alreadyRequested) {
                                callbacks.add(consumer);
                            } else {
                                ArrayList newCallbacks = new ArrayList();
                                newCallbacks.add(consumer);
                                pending.put(cacheKey, newCallbacks);
                            }
                        }
                        if (!alreadyRequested) {
                            // The reply consumer gets only the cache key. Callers on this path get
                            // null back, and the typeface arrives later through the queued
                            // consumers.
                            FontLoadTask task = new FontLoadTask(cacheKey, context, list, weight, 1);
                            ThreadPoolExecutor threadPoolExecutor = FontLoader.executor;
                            ResultConsumer reply = new ResultConsumer(1, cacheKey);
                            // new Handler() uses the calling thread's looper and throws when that
                            // thread has none, so threads without a looper reply on the main
                            // looper.
                            if (Looper.myLooper() == null) {
                                handler = new Handler(Looper.getMainLooper());
                            } else {
                                handler = new Handler();
                            }
                            ReplyRunnable replyRunnable = new ReplyRunnable();
                            replyRunnable.callable = task;
                            replyRunnable.consumer = reply;
                            replyRunnable.handler = handler;
                            threadPoolExecutor.execute(replyRunnable);
                        }
                    }
                }
            }
        } else {
            // Any family that is not provider-backed is cast to FontFilesEntry, so other types
            // throw ClassCastException.
            typeface = TypefaceCompat.a.createFromFiles(context, (FontFilesEntry) family, resources, weight);
            if (callback != null) {
                if (typeface != null) {
                    new Handler(Looper.getMainLooper()).post(new DispatchRunnable(5, callback, typeface));
                } else {
                    // Failure is reported on the calling thread, while success is posted to the
                    // main looper.
                    callback.notifyFailed(-3);
                }
            }
        }
        // Only non-null results are cached, so the failed, fallback-blocked and asynchronous paths
        // add nothing here.
        if (typeface != null) {
            TypefaceCompat.b.put(b(resources, id, path, style, weight), typeface);
        }
        return typeface;
    }

    public static String b(Resources resources, int id, String path, int style, int weight) {
        // For package app, path res/font/x.ttf, style 0, id 42 and weight 400, the key is
        // app-res/font/x.ttf-0-42-400.
        return resources.getResourcePackageName(id) + "-" + path + "-" + style + "-" + id + "-" + weight;
    }
}
