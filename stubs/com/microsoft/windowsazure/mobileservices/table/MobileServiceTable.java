// Stand-in for Azure Mobile Services' MobileServiceTable (not served here): the cloud screens
// only declare a field of this type.
package com.microsoft.windowsazure.mobileservices.table;

public class MobileServiceTable<E> {
}
