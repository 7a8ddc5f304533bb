// Replaces the Aliyun log service client (com.aliyun.sls.android.sdk), which no registry serves:
// own code, written from the callers in this project. Logs sent together under one topic and source, in the JSON the
// service takes: {"__topic__", "__source__", "__logs__": [...]}.
package com.aliyun.sls.android.sdk.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogGroup {
    private final String topic;
    private final String source;
    private final List<Log> logs = new ArrayList<>();

    public LogGroup(String topic, String source) {
        this.topic = topic == null ? "" : topic;
        this.source = source == null ? "" : source;
    }

    public void PutLog(Log log) {
        if (log != null) logs.add(log);
    }

    public String LogGroupToJsonString() {
        try {
            JSONObject group = new JSONObject();
            group.put("__topic__", topic);
            group.put("__source__", source);
            JSONArray array = new JSONArray();
            for (Log log : logs) {
                JSONObject line = new JSONObject();
                for (Map.Entry<String, Object> field : log.GetContent().entrySet()) {
                    line.put(field.getKey(), field.getValue());
                }
                array.put(line);
            }
            group.put("__logs__", array);
            return group.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
