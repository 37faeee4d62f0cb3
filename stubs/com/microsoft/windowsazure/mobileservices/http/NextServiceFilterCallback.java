// Stand-in for Azure Mobile Services' NextServiceFilterCallback (not served here): the cloud
// screens' unused progress filters call onNext.
package com.microsoft.windowsazure.mobileservices.http;

import com.google.common.util.concurrent.ListenableFuture;

public interface NextServiceFilterCallback {
    ListenableFuture<ServiceFilterResponse> onNext(ServiceFilterRequest request);
}
