// Stand-in for Azure Mobile Services' ServiceFilter (not served here): the cloud screens' unused
// progress filters implement it.
package com.microsoft.windowsazure.mobileservices.http;

import com.google.common.util.concurrent.ListenableFuture;

public interface ServiceFilter {
    ListenableFuture<ServiceFilterResponse> handleRequest(ServiceFilterRequest request, NextServiceFilterCallback nextServiceFilterCallback);
}
