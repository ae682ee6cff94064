// Stand-in for Umeng's update SDK (an update service, not rebuilt): the new version's details, never filled here.
package com.umeng.update;

public class UpdateResponse {
}
