package com.quatelin.mobility.data.local;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Every method takes its Realm from the provider. Query methods copy results out with
 * copyFromRealm, so callers receive unmanaged objects that do not change with later writes.
 */
@Singleton
public class DatabaseHelper {

    private final Provider<Realm> mRealmProvider;

    @Inject
    DatabaseHelper(Provider<Realm> realmProvider) {
        mRealmProvider = realmProvider;
    }

    public Realm getRealm() {
        return mRealmProvider.get();
    }

    public void saveOrUpdateAsync(RealmObject model) {
        // Runs the write on a background thread. copyToRealmOrUpdate inserts or replaces by
        // primary key, so the model class needs one.
        Realm realm = mRealmProvider.get();
        realm.executeTransactionAsync(r -> r.copyToRealmOrUpdate(model), new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                realm.close();
            }
        });
    }

    public void saveOrUpdate(RealmObject model) {
        Realm realm = null;
        try {
            realm = mRealmProvider.get();
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(model));
        } finally {
            if (realm != null) {
                realm.refresh();
                realm.close();
            }
        }
    }

    public void saveOrUpdate(List modelList) {
        Realm realm = null;
        try {
            realm = mRealmProvider.get();
            // A null or empty list skips the transaction, but the Realm is still refreshed and
            // closed.
            if (modelList != null && !modelList.isEmpty()) {

                realm.executeTransaction(r -> r.copyToRealmOrUpdate(modelList));
            }
        } finally {
            if (realm != null) {
                realm.refresh();
                realm.close();
            }
        }
    }

    @SuppressWarnings("TypeParameterUnusedInFormals")
    public <E extends RealmModel> List<E> findAllValuesSorted(Class<E> clazz, String fieldNameEqual, String fieldValueEqualTo, String fieldNameSort, Sort sort) {
        Realm realm = mRealmProvider.get();
        try {
            return realm.copyFromRealm(realm.where(clazz).equalTo(fieldNameEqual, fieldValueEqualTo).sort(fieldNameSort, sort).findAll());
        } finally {
            realm.close();
        }
    }

    @SuppressWarnings("TypeParameterUnusedInFormals")
    public <E extends RealmModel> List<E> findAllSorted(Class<E> clazz, String fieldName, Sort sort) {
        Realm realm = mRealmProvider.get();
        try {
            return realm.copyFromRealm(realm.where(clazz).sort(fieldName, sort).findAll());
        } finally {
            realm.close();
        }
    }

    public int count(Class model, String fieldName, String condition) {
        // Realm counts are long, and this cast truncates values above Integer.MAX_VALUE.
        Realm realm = mRealmProvider.get();
        try {
            return (int) realm.where(model).equalTo(fieldName, condition).count();
        } finally {
            realm.close();
        }
    }

    public int count(Class model) {
        Realm realm = mRealmProvider.get();
        try {
            return (int) realm.where(model).count();
        } finally {
            realm.close();
        }
    }

    /**
     * @param clazz     instance of realm object.
     * @param fieldName name of the field that is searched on.
     * @param condition string that is searched for in a field.
     * @return the first object that qualifies.
     */
    @SuppressWarnings("unused")
    public <E extends RealmModel> E findObject(Class<E> clazz, String fieldName, String condition) {
        Realm realm = mRealmProvider.get();
        try {
            // Returns null when no row matches.
            E object = realm.where(clazz).equalTo(fieldName, condition).findFirst();
            if (object != null) {
                return realm.copyFromRealm(object);
            } else {
                return null;
            }
        } finally {
            realm.close();
        }
    }

    /**
     * @param clazz     instance of realm object.
     * @param fieldName name of the field that is searched on.
     * @param condition value that is searched for in a field.
     * @return the first object that qualifies.
     */
    public <E extends RealmModel> E findObject(Class<E> clazz, String fieldName, Long condition) {
        Realm realm = mRealmProvider.get();
        try {
            E object = realm.where(clazz).equalTo(fieldName, condition).findFirst();
            if (object != null) {
                return realm.copyFromRealm(object);
            } else {
                return null;
            }
        } finally {
            realm.close();
        }
    }

    public void deleteObject(Class clazz, String fieldName, Long condition) {
        Realm realm = mRealmProvider.get();
        final RealmResults results = realm.where(clazz).equalTo(fieldName, condition).findAll();
        // Results become invalid once their Realm is closed. An empty match skips the write
        // transaction entirely.
        if (results.isValid() && !results.isEmpty()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    results.deleteAllFromRealm();
                }
            });
        }
        realm.close();
    }

    /**
     * All classes are cleared in one transaction, so either every listed table is emptied or none
     * is.
     */
    public void deleteAllDataByClass(Class... realmObjClass) {
        Realm realm = mRealmProvider.get();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Class c : realmObjClass) {
                    RealmResults<RealmObject> rows = realm.where(c).findAll();
                    rows.deleteAllFromRealm();
                }
            }
        });
        realm.close();
    }


    /**
     * @param clazz the realm object you want to get all from
     * @param <E>   the object
     * @return all rows of the realm object table.
     */
    public <E extends RealmModel> List<E> findAll(Class<E> clazz) {
        Realm realm = mRealmProvider.get();
        RealmResults<E> all = realm.where(clazz).findAll();

        // An empty table gives an empty list.
        try {
            if (all != null) {
                //noinspection UnnecessaryLocalVariable
                List<E> unmanaged = realm.copyFromRealm(all);
                return unmanaged;
            } else {
                return null;
            }
        } finally {
            realm.close();
        }
    }

    public <E extends RealmModel> E findFirst(Class<E> clazz) {
        Realm realm = mRealmProvider.get();
        try {
            E first = realm.where(clazz).findFirst();
            if (first != null) {
                return realm.copyFromRealm(first);
            } else {
                return null;
            }
        } finally {
            realm.close();
        }
    }

    public <E extends RealmModel> E findFirstSorted(Class<E> clazz, String fieldName, Sort sort) {
        Realm realm = mRealmProvider.get();
        // The sort direction decides which end is returned. ASCENDING gives the row with the
        // smallest value.
        try {
            E object = realm.where(clazz).sort(fieldName, sort).findFirst();
            if (object != null) {
                return realm.copyFromRealm(object);
            } else {
                return null;
            }
        } finally {
            realm.close();
        }
    }

    /**
     * Deletes all data from the realm in the database helper
     */
    public void deleteAllData() {
        // Empties every table but keeps the file and schema, unlike deleteDatabase.
        Realm realm = mRealmProvider.get();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.deleteAll();
            }
        });
        realm.close();
    }

    /**
     * deletes the realm database all together.
     */
    public void deleteDatabase() {
        Realm realm = mRealmProvider.get();
        // Realm.deleteRealm throws IllegalStateException while any instance for this configuration
        // is still open. Each get on this thread counts once (getRealm's callers never close), so
        // every count is closed first.
        while (!realm.isClosed()) {
            realm.close();
        }
        Realm.deleteRealm(realm.getConfiguration());
    }

    /**
     * Deletes all data from a table
     *
     * @param realmObjClass the object table you want to delete all objects from
     */
    public void truncateTable(Class realmObjClass) {
        Realm realm = mRealmProvider.get();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                // Removes every object of this class inside the transaction.
                r.delete(realmObjClass);
            }
        });
        realm.refresh();
        realm.close();
    }

}
