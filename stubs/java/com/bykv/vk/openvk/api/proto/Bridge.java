// Stand-in for the Pangle/GroMore bridge protocol (not served): an ad object answers numbered calls.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int id, ValueSet values, Class<T> type);
}
