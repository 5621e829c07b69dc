/*
 * Top-level set of profiles split into portrait and landscape lists, with a version that defaults
 * to -1.
 */
package com.tormeren.config;

import java.util.ArrayList;

public class ProfileSet {
	public int version = -1;

	public ArrayList portraitProfiles = new ArrayList();
	public ArrayList landscapeProfiles = new ArrayList();

	/**
	 * Deep-copies both lists through Profile.copy, so the new set shares no profile with this one.
	 */
	public ProfileSet copy() {
		ProfileSet p = new ProfileSet();
		p.version = this.version;

		for (int i = 0; i < portraitProfiles.size(); ++i) {
			Profile profile = (Profile)portraitProfiles.get(i);
			p.portraitProfiles.add(profile.copy());
		}
		for (int i = 0; i < landscapeProfiles.size(); ++i) {
			Profile profile = (Profile)landscapeProfiles.get(i);
			p.landscapeProfiles.add(profile.copy());
		}

		return p;
	}
}
