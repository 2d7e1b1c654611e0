/*
 * Wraps the parsed server list and turns each JsonServerModel into a Server.
 */
package com.velvivia.slider.whitelabelvpn.models;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.LinkedList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class JsonServerListModel {

    List<JsonServerModel> servers;

    //region Gets

    public List<Server> getServers() {
        // Builds a new list on each call, keeping the parsed order and converting each entry
        // through toServer.
        List<Server> formattedServers = new LinkedList<>();
        for (JsonServerModel server : servers) {
            formattedServers.add(server.toServer());
        }
        return formattedServers;
    }

    //endregion

}
