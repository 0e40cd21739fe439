// Stand-in for the Pangle/GroMore bridge protocol (not served): the arguments of a bridge call.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
}
