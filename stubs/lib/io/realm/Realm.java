/*
 * Stands in for Realm Java's io.realm.Realm (in-memory, no native engine).
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A handle on an in-memory store named by a {@link RealmConfiguration}. The store keeps the
 * objects of each model class in a list. Objects that queries return are the stored instances, so
 * changes made to them inside a write transaction persist; {@link #copyFromRealm} gives detached
 * deep copies. One write transaction runs at a time per store, and it belongs to the thread that
 * began it, whichever handle of that store the thread uses.
 */
public class Realm implements Closeable {

    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "realm-async");
        thread.setDaemon(true);
        return thread;
    });
    private static boolean sInitialized;
    private static RealmConfiguration sDefaultConfiguration;

    private final RealmConfiguration mConfiguration;
    private final Store mStore;
    private volatile boolean mClosed;

    /**
     * Work run inside a write transaction.
     */
    public interface Transaction {
        void execute(Realm realm);

        /**
         * Called on the calling thread once an asynchronous transaction has been committed.
         */
        interface OnSuccess {
            void onSuccess();
        }
    }

    /** The objects of one store, by class, and its write lock. */
    private static final class Store {
        final Map<Class<?>, List<Object>> mTables = new HashMap<>();
        final ReentrantLock mWriteLock = new ReentrantLock();
        Map<Class<?>, List<Object>> mBeforeTransaction;
    }

    private Realm(RealmConfiguration configuration, Store store) {
        mConfiguration = configuration;
        mStore = store;
    }

    /**
     * Must run before configurations are built; sets up the default configuration.
     */
    public static synchronized void init(Context context) {
        if (!sInitialized) {
            sInitialized = true;
            sDefaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized boolean isInitialized() {
        return sInitialized;
    }

    /**
     * @throws IllegalStateException when {@link #init} has not run yet
     */
    public static synchronized Realm getDefaultInstance() {
        if (sDefaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(sDefaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            return new Realm(configuration, STORES.computeIfAbsent(configuration.getRealmFileName(), name -> new Store()));
        }
    }

    /**
     * Removes every object of the store the configuration names, for all its handles.
     *
     * @return true if the store held any objects
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        Store store = getInstance(configuration).mStore;
        synchronized (store) {
            boolean deleted = !store.mTables.isEmpty();
            store.mTables.clear();
            return deleted;
        }
    }

    public RealmConfiguration getConfiguration() {
        return mConfiguration;
    }

    /**
     * Closes this handle. Results read through it stop being valid; the stored objects stay.
     */
    @Override
    public void close() {
        mClosed = true;
    }

    public boolean isClosed() {
        return mClosed;
    }

    /**
     * The store is shared in memory, so every handle already sees the latest data.
     */
    public void refresh() {
    }

    private boolean isInTransaction() {
        return mStore.mWriteLock.isHeldByCurrentThread();
    }

    /**
     * Waits until no other thread writes to the store, then starts a write transaction.
     */
    public void beginTransaction() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        mStore.mWriteLock.lock();
        synchronized (mStore) {
            mStore.mBeforeTransaction = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> table : mStore.mTables.entrySet()) {
                mStore.mBeforeTransaction.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        mStore.mBeforeTransaction = null;
        mStore.mWriteLock.unlock();
    }

    /**
     * Ends the write transaction and puts back the objects added or removed since it began.
     * Changes made to the fields of stored objects are kept.
     */
    private void cancelTransaction() {
        synchronized (mStore) {
            mStore.mTables.clear();
            mStore.mTables.putAll(mStore.mBeforeTransaction);
            mStore.mBeforeTransaction = null;
        }
        mStore.mWriteLock.unlock();
    }

    /**
     * Runs the transaction and commits it, or cancels it and rethrows if it throws.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Runs the transaction on a background thread, then calls onSuccess on this thread's looper
     * (or on the background thread when this thread has none).
     */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess) {
        Looper looper = Looper.myLooper();
        final Handler handler = looper == null ? null : new Handler(looper);
        ASYNC.execute(() -> {
            Realm realm = getInstance(mConfiguration);
            try {
                realm.executeTransaction(transaction);
            } finally {
                realm.close();
            }
            if (handler == null) {
                onSuccess.onSuccess();
            } else {
                handler.post(onSuccess::onSuccess);
            }
        });
    }

    /**
     * Copies the object, and the model objects it links to, into the store. An object whose class
     * has a {@link PrimaryKey} updates the stored object with the same key in place.
     *
     * @return the stored object
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copyToRealmOrUpdate(Collections.singletonList(object)).get(0);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        List<E> stored = new ArrayList<>();
        synchronized (mStore) {
            Map<Object, Object> copied = new IdentityHashMap<>();
            for (E object : objects) {
                stored.add(copy(object, true, copied));
            }
        }
        return stored;
    }

    /**
     * @return a deep copy that is not in the store, so later writes do not change it
     */
    public <E extends RealmModel> E copyFromRealm(E object) {
        return copyFromRealm(Collections.singletonList(object)).get(0);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        synchronized (mStore) {
            Map<Object, Object> copied = new IdentityHashMap<>();
            for (E object : objects) {
                copies.add(copy(object, false, copied));
            }
        }
        return copies;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Removes every object of the class. Objects of other classes that link to them keep their
     * links.
     */
    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        synchronized (mStore) {
            mStore.mTables.remove(clazz);
        }
    }

    public void deleteAll() {
        checkInTransaction();
        synchronized (mStore) {
            mStore.mTables.clear();
        }
    }

    // ---- used by RealmQuery and RealmResults ----

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** A snapshot of the stored objects of the class. */
    List<Object> rows(Class<?> clazz) {
        synchronized (mStore) {
            List<Object> table = mStore.mTables.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>(table);
        }
    }

    void remove(Object row) {
        synchronized (mStore) {
            List<Object> table = mStore.mTables.get(row.getClass());
            int index = table == null ? -1 : indexOf(table, row);
            if (index >= 0) {
                table.remove(index);
            }
        }
    }

    /** The stored fields of the class and its superclasses: not static, transient or ignored. */
    static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> fields = FIELDS.get(clazz);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                                && !field.isAnnotationPresent(Ignore.class) && !field.isSynthetic()) {
                            field.setAccessible(true);
                            fields.add(field);
                        }
                    }
                }
                fields = Collections.unmodifiableList(fields);
                FIELDS.put(clazz, fields);
            }
            return fields;
        }
    }

    /**
     * @throws IllegalArgumentException when the class stores no field of that name
     */
    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + clazz.getSimpleName());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read " + field, e);
        }
    }

    /** Equality as the store compares values: integer and decimal numbers by value. */
    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (isDecimal(a) || isDecimal(b)) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return Objects.equals(a, b);
    }

    static boolean isDecimal(Object number) {
        return number instanceof Double || number instanceof Float;
    }

    // ---- copying ----

    /**
     * Copies a value. Model objects are copied field by field, into the store when store is true
     * (reusing the stored object with the same primary key, or the object itself if it is already
     * stored) and into a new detached object otherwise. Lists and dates are copied too; other
     * values are shared.
     */
    @SuppressWarnings("unchecked")
    private <T> T copy(T value, boolean store, Map<Object, Object> copied) {
        if (value instanceof Date) {
            return (T) new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return (T) ((byte[]) value).clone();
        }
        if (value instanceof List) {
            List<Object> list = value instanceof RealmList ? new RealmList<>() : new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(copy(element, store, copied));
            }
            return (T) list;
        }
        if (!(value instanceof RealmModel)) {
            return value;
        }
        Object target = copied.get(value);
        if (target != null) {
            return (T) target;
        }
        Class<?> clazz = value.getClass();
        if (store) {
            List<Object> table = mStore.mTables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                mStore.mTables.put(clazz, table);
            }
            target = indexOf(table, value) >= 0 ? value : findByPrimaryKey(table, clazz, value);
            if (target == null) {
                target = newInstance(clazz);
                table.add(target);
            }
        } else {
            target = newInstance(clazz);
        }
        copied.put(value, target);
        try {
            for (Field field : fields(clazz)) {
                field.set(target, copy(field.get(value), store, copied));
            }
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot copy " + clazz.getName(), e);
        }
        return (T) target;
    }

    private static Object findByPrimaryKey(List<Object> table, Class<?> clazz, Object value) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                Object key = read(field, value);
                for (Object row : table) {
                    if (same(read(field, row), key)) {
                        return row;
                    }
                }
                return null;
            }
        }
        return null;
    }

    private static int indexOf(List<Object> table, Object row) {
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == row) {
                return i;
            }
        }
        return -1;
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException(clazz.getName() + " needs a no-argument constructor", e);
        }
    }
}
