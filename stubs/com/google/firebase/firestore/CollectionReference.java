// Stand-in for Cloud Firestore's CollectionReference (not served here): one collection of the
// in-process store; add gives each new document a fresh id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CollectionReference extends Query {
    CollectionReference() {
        super(new LinkedHashMap<String, Map<String, Object>>(), new HashMap<String, Object>(), Long.MAX_VALUE);
    }

    public Task<DocumentReference> add(Map<String, Object> data) {
        String id = UUID.randomUUID().toString();
        documents.put(id, new HashMap<>(data));
        return new Task<>(new DocumentReference(documents, id), null);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(documents, id);
    }
}
