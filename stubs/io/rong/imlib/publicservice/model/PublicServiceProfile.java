// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imlib.publicservice.model;

/** Public services are not kept here: a profile is never found, so nothing creates one. */
public class PublicServiceProfile {
    String name;

    public String getName() { return name; }
}
