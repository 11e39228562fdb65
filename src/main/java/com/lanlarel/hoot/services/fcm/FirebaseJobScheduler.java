/*
 * Deprecated class that has no fields or methods.
 */
package com.lanlarel.hoot.services.fcm;

@Deprecated
public class FirebaseJobScheduler {
}
