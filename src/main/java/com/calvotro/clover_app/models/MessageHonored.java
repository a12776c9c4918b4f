/*
 * Carries one HonoredModel, which may be null, as a single message object.
 */
package com.calvotro.clover_app.models;

public class MessageHonored {
    private HonoredModel honoredModel;

    public MessageHonored(HonoredModel honoredModel) {
        this.honoredModel = honoredModel;
    }

    public HonoredModel getHonoredModel() {
        return honoredModel;
    }
}
