/*
 * Wraps a single id_client value; EventDto keeps a list of these as its clients.
 */
package com.brivirio.and.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ClientIdDto {

    @Expose
    @SerializedName("id_client")
    private Integer idClient;

    public final Integer getIdClient() {
        return this.idClient;
    }

    public final void setIdClient(Integer idClient) {
        this.idClient = idClient;
    }
}
