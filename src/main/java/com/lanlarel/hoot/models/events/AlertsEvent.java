/*
 * Wraps one profile entity from a user response, fixed at construction; getMessage hands back that
 * same profile object, not any text.
 */
package com.lanlarel.hoot.models.events;

import com.lanlarel.hoot.models.services.response.OtherUserResponse;

public class AlertsEvent {
    private final OtherUserResponse.ProfileEntity profileEntity;

    public AlertsEvent(OtherUserResponse.ProfileEntity profileEntity) {
        this.profileEntity = profileEntity;
    }

    public OtherUserResponse.ProfileEntity getMessage() {
        return profileEntity;
    }
}
