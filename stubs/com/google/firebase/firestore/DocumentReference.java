// Stand-in for Cloud Firestore's DocumentReference (not served here): one document, by id, of a
// collection of the in-process store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class DocumentReference {
    private final Map<String, Map<String, Object>> documents;
    private final String id;

    DocumentReference(Map<String, Map<String, Object>> documents, String id) {
        this.documents = documents;
        this.id = id;
    }

    public Task<Void> update(String field, Object value) {
        Map<String, Object> data = documents.get(id);
        if (data == null) {
            return new Task<>(null, new IllegalStateException("No document to update: " + id));
        }
        data.put(field, value);
        return new Task<>(null, null);
    }
}
