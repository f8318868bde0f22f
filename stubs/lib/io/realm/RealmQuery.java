/*
 * Stands in for Realm Java's io.realm.RealmQuery (in-memory, no native engine).
 */
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**
 * Conditions on the stored objects of one class, all of which must hold, then sorts and distinct
 * steps applied in the order they were added. A field name may follow links with dots
 * ("origin.alias"); through a list link a condition holds if it holds for any element, and
 * through a null link the value is null.
 */
public class RealmQuery<E> {

    private final Realm mRealm;
    private final Class<E> mClass;
    private final List<Predicate<Object>> mConditions = new ArrayList<>();
    private final List<UnaryOperator<List<Object>>> mSteps = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        mRealm = realm;
        mClass = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return any(fieldName, v -> Realm.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return any(fieldName, v -> Realm.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return any(fieldName, v -> Realm.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return any(fieldName, v -> Realm.same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return any(fieldName, v -> !Realm.same(v, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        List<String> accepted = Arrays.asList(values);
        return any(fieldName, accepted::contains);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return any(fieldName, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return any(fieldName, v -> v != null);
    }

    /**
     * Conditions are joined with AND already, so this only reads well between them.
     */
    public RealmQuery<E> and() {
        return this;
    }

    /**
     * Stable sort on the field's value: nulls first when ascending, last when descending.
     */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field[] path = path(fieldName);
        Comparator<Object> order = (a, b) -> compare(first(path, a), first(path, b));
        Comparator<Object> comparator = sortOrder == Sort.DESCENDING ? order.reversed() : order;
        mSteps.add(rows -> {
            List<Object> sorted = new ArrayList<>(rows);
            Collections.sort(sorted, comparator);
            return sorted;
        });
        return this;
    }

    /**
     * Keeps the first object of each value of the field.
     */
    public RealmQuery<E> distinct(String fieldName) {
        Field[] path = path(fieldName);
        mSteps.add(rows -> {
            Set<Object> seen = new HashSet<>();
            List<Object> kept = new ArrayList<>();
            for (Object row : rows) {
                Object value = first(path, row);
                if (value instanceof Number) {
                    value = Realm.isDecimal(value) ? (Object) ((Number) value).doubleValue() : (Object) ((Number) value).longValue();
                }
                if (seen.add(value)) {
                    kept.add(row);
                }
            }
            return kept;
        });
        return this;
    }

    public long count() {
        return run().size();
    }

    /**
     * @return the matching stored objects
     */
    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        return new RealmResults<>(mRealm, (List<E>) run());
    }

    /**
     * @return the first matching stored object, or null when none matches
     */
    @SuppressWarnings("unchecked")
    public E findFirst() {
        List<Object> rows = run();
        return rows.isEmpty() ? null : (E) rows.get(0);
    }

    private List<Object> run() {
        List<Object> rows = new ArrayList<>();
        for (Object row : mRealm.rows(mClass)) {
            if (mConditions.stream().allMatch(condition -> condition.test(row))) {
                rows.add(row);
            }
        }
        for (UnaryOperator<List<Object>> step : mSteps) {
            rows = step.apply(rows);
        }
        return rows;
    }

    /** Adds a condition that holds when the test holds for any value the field name reaches. */
    private RealmQuery<E> any(String fieldName, Predicate<Object> test) {
        Field[] path = path(fieldName);
        mConditions.add(row -> values(path, row).stream().anyMatch(test));
        return this;
    }

    /**
     * @throws IllegalArgumentException when a name on the path is not a stored field
     */
    private Field[] path(String fieldName) {
        String[] names = fieldName.split("\\.");
        Field[] path = new Field[names.length];
        Class<?> type = mClass;
        for (int i = 0; i < names.length; i++) {
            path[i] = Realm.field(type, names[i]);
            type = path[i].getType();
            if (List.class.isAssignableFrom(type)) {
                type = (Class<?>) ((ParameterizedType) path[i].getGenericType()).getActualTypeArguments()[0];
            }
        }
        return path;
    }

    /** The values a path reaches from the object: one per list element on the way. */
    private static List<Object> values(Field[] path, Object row) {
        List<Object> current = Collections.singletonList(row);
        for (Field field : path) {
            List<Object> next = new ArrayList<>();
            for (Object object : current) {
                Object value = object == null ? null : Realm.read(field, object);
                if (value instanceof List) {
                    next.addAll((List<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    private static Object first(Field[] path, Object row) {
        List<Object> values = values(path, row);
        return values.isEmpty() ? null : values.get(0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (Realm.isDecimal(a) || Realm.isDecimal(b)) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
