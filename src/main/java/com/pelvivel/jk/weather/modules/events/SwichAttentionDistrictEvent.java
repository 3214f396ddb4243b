/*
 * Wraps one followed-city entity so it can travel as an event; the getter returns the same
 * reference the constructor received.
 */
package com.pelvivel.jk.weather.modules.events;

import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

/** A followed city to add or to switch to. */
public class SwichAttentionDistrictEvent {
    public AttentionCityEntity attentionCityEntity;

    public SwichAttentionDistrictEvent(AttentionCityEntity attentionCityEntity) {
        this.attentionCityEntity = attentionCityEntity;
    }

    public AttentionCityEntity getAttentionCityEntity() {
        return attentionCityEntity;
    }
}
