// Stand-in for Azure Mobile Services' ServiceFilterRequest (not served here): the cloud screens
// only pass it on.
package com.microsoft.windowsazure.mobileservices.http;

public interface ServiceFilterRequest {
}
