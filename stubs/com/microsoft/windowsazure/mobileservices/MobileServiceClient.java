// Stand-in for Azure Mobile Services' MobileServiceClient (not served here): the cloud screens
// only declare a field of this type.
package com.microsoft.windowsazure.mobileservices;

public class MobileServiceClient {
}
