// Stand-in for Cloud Firestore's Query (not served here): equality filters and a limit over a
// collection of the in-process store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final Map<String, Map<String, Object>> documents;
    private final Map<String, Object> filters;
    private final long limit;

    Query(Map<String, Map<String, Object>> documents, Map<String, Object> filters, long limit) {
        this.documents = documents;
        this.filters = filters;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> more = new LinkedHashMap<>(filters);
        more.put(field, value);
        return new Query(documents, more, limit);
    }

    /**
     * A limit below one gives an empty result in this stub, unlike Firestore, which throws.
     */
    public Query limit(long limit) {
        return new Query(documents, filters, limit);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> doc : documents.entrySet()) {
            if (found.size() >= limit) {
                break;
            }
            boolean matches = true;
            for (Map.Entry<String, Object> filter : filters.entrySet()) {
                Object value = doc.getValue().get(filter.getKey());
                // A null filter value matches nothing in this stub, unlike Firestore, which
                // matches documents whose field is null.
                matches &= value != null && value.equals(filter.getValue());
            }
            if (matches) {
                found.add(new DocumentSnapshot(doc.getKey(), new HashMap<>(doc.getValue())));
            }
        }
        return new Task<>(new QuerySnapshot(found), null);
    }
}
