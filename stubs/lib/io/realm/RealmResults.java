/*
 * Stands in for Realm Java's io.realm.RealmResults (in-memory, no native engine).
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * The stored objects a query found, in query order. The list itself cannot be changed; its
 * objects are the stored instances.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final Realm mRealm;
    private final List<E> mRows;

    RealmResults(Realm realm, List<E> rows) {
        mRealm = realm;
        mRows = rows;
    }

    @Override
    public E get(int location) {
        return mRows.get(location);
    }

    @Override
    public int size() {
        return mRows.size();
    }

    /**
     * @throws IndexOutOfBoundsException when there are no results
     */
    public E first() {
        if (mRows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return mRows.get(0);
    }

    /**
     * @return false once the Realm the results were read through is closed
     */
    public boolean isValid() {
        return !mRealm.isClosed();
    }

    /**
     * Removes these objects from the store; the results are empty afterwards. Must run inside a
     * write transaction.
     *
     * @return true if anything was removed
     */
    public boolean deleteAllFromRealm() {
        mRealm.checkInTransaction();
        if (mRows.isEmpty()) {
            return false;
        }
        for (E row : mRows) {
            mRealm.remove(row);
        }
        mRows.clear();
        return true;
    }
}
