// Stand-in for Umeng's update SDK (an update service, not rebuilt): the new version's details, none held here.
package com.umeng.update;

public class UpdateResponse {
}
