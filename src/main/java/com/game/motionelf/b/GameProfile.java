/*
 * Holds one game's descriptive fields, numbers and two lists, and lets Android pass the object
 * between components as a Parcelable. writeToParcel writes the primitives first, then the strings,
 * then the enabled flag, then each list as a count followed by its elements. The private Parcel
 * constructor reads them back in exactly that order. Any field added, removed or moved in one must
 * be changed the same way in the other, or every later value lands in the wrong field. CREATOR is
 * what Android calls to rebuild an instance from a Parcel.
 */
package com.game.motionelf.b;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Game metadata
 * 
 */
public class GameProfile implements Parcelable {

	private int id;

	private String name;

	private String iconPath;

	private String description;

	private String summary;

	private String hint;

	private String tag;

	private double score;

	private String genre;

	private String platform;

	private int level;

	private int playerCount;

	private int rating;

	private String publisher;

	private String releaseDate;

	private String downloadUrl;

	private String packageName;

	private int width;

	private int height;

	private String price;

	private String minOs;

	/**
	 * Holds ProfileOption objects. writeToParcel casts each element, so adding anything else here
	 * makes parceling throw ClassCastException.
	 */
	private ArrayList actions;

	private String videoUrl;

	private String backgroundUrl;

	private int sensitivity;

	private int sortOrder;

	private String author;

	private String language;

	private String controlScheme;

	private String version;

	private String theme;

	private String notes;

	private boolean enabled;

	/**
	 * Holds ProfileNote objects. writeToParcel casts each element and writes only its text.
	 */
	private ArrayList buttons;

	private String filePath;

	/**
	 * Strings start empty so the getters return non-null until a setter stores null. price starts
	 * as "0" and both lists start empty. level, playerCount, rating, width and score are not
	 * assigned here and keep Java's zero defaults.
	 */
	public GameProfile() {
		this.id = -1;
		this.name = "";
		this.iconPath = "";
		this.description = "";
		this.author = "";
		this.version = "";
		this.summary = "";
		this.hint = "";
		this.tag = "";
		this.genre = "";
		this.platform = "";
		this.publisher = "";
		this.releaseDate = "";
		this.downloadUrl = "";
		this.packageName = "";
		this.minOs = "";
		this.videoUrl = "";
		this.backgroundUrl = "";
		this.sortOrder = 0;
		this.language = "";
		this.controlScheme = "";
		this.theme = "";
		this.filePath = "";
		this.price = "0";
		this.enabled = false;
		this.buttons = new ArrayList();
		this.notes = "";
		this.height = 0;
		this.sensitivity = 0;
		this.actions = new ArrayList();
	}

	public ArrayList getActions() {
		return this.actions;
	}

	public int getPlayerCount() {
		return this.playerCount;
	}

	public String getFilePath() {
		return this.filePath;
	}

	public void setScore(double value) {
		this.score = value;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPrice(String val) {
		this.price = val;
	}

	public void setButtons(ArrayList buttons) {
		this.buttons = buttons;
	}

	public void setEnabled(boolean value) {
		this.enabled = value;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public String getPrice() {
		return this.price;
	}

	public void setActions(ArrayList actions) {
		this.actions = actions;
	}

	public void setLevel(int value) {
		this.level = value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return this.id;
	}

	public void setRating(int value) {
		this.rating = value;
	}

	public void setDescription(String desc) {
		this.description = desc;
	}

	public String getName() {
		return this.name;
	}

	public void setSortOrder(int value) {
		this.sortOrder = value;
	}

	public void setIconPath(String path) {
		this.iconPath = path;
	}

	public String getDescription() {
		return this.description;
	}

	public void setWidth(int value) {
		this.width = value;
	}

	public void setAuthor(String val) {
		this.author = val;
	}

	public String getIconPath() {
		return this.iconPath;
	}

	public void setHeight(int value) {
		this.height = value;
	}

	public void setVersion(String value) {
		this.version = value;
	}

	public int getLevel() {
		return this.level;
	}

	public void setSensitivity(int value) {
		this.sensitivity = value;
	}

	public void setSummary(String value) {
		this.summary = value;
	}

	public String getAuthor() {
		return this.author;
	}

	/**
	 * A negative count is replaced by 1, but 0 is kept: setPlayerCount(-3) stores 1 and
	 * setPlayerCount(0) stores 0. The Parcel constructor assigns the field directly and skips this
	 * rule.
	 */
	public void setPlayerCount(int value) {
		this.playerCount = value;
		if (this.playerCount < 0)
			this.playerCount = 1;
	}

	public void setHint(String value) {
		this.hint = value;
	}

	public String getSummary() {
		return this.summary;
	}

	public void setTag(String val) {
		this.tag = val;
	}

	public String getHint() {
		return this.hint;
	}

	public void setGenre(String value) {
		this.genre = value;
	}

	public String getTag() {
		return this.tag;
	}

	public void setPlatform(String value) {
		this.platform = value;
	}

	public String getGenre() {
		return this.genre;
	}

	public void setPublisher(String value) {
		this.publisher = value;
	}

	public String getPlatform() {
		return this.platform;
	}

	public void setDownloadUrl(String value) {
		this.downloadUrl = value;
	}

	public String getPublisher() {
		return this.publisher;
	}

	public void setReleaseDate(String val) {
		this.releaseDate = val;
	}

	public String getDownloadUrl() {
		return this.downloadUrl;
	}

	public void setPackageName(String val) {
		this.packageName = val;
	}

	public String getReleaseDate() {
		return this.releaseDate;
	}

	public void setMinOs(String value) {
		this.minOs = value;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public void setVideoUrl(String value) {
		this.videoUrl = value;
	}

	public String getMinOs() {
		return this.minOs;
	}

	public void setBackgroundUrl(String value) {
		this.backgroundUrl = value;
	}

	public int getRating() {
		return this.rating;
	}

	public void setLanguage(String val) {
		this.language = val;
	}

	public double getScore() {
		return this.score;
	}

	public void setControlScheme(String value) {
		this.controlScheme = value;
	}

	public String getLanguage() {
		return this.language;
	}

	public void setTheme(String value) {
		this.theme = value;

	}

	public String getTheme() {
		return this.theme;
	}

	public void setNotes(String value) {
		this.notes = value;
	}

	public ArrayList getButtons() {
		return this.buttons;
	}

	public void setFilePath(String path) {
		this.filePath = path;
	}

	public String getNotes() {
		return this.notes;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	@Override
	public int describeContents() {
		// Returns 0 because the parcel carries no file descriptors.
		return 0;
	}

	/**
	 * Screenshots are written as their addresses and related games as index, label and value.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(this.id);
		out.writeInt(this.level);
		out.writeInt(this.playerCount);
		out.writeInt(this.rating);
		out.writeInt(this.width);
		out.writeInt(this.height);
		out.writeInt(this.sensitivity);
		out.writeInt(this.sortOrder);
		out.writeDouble(this.score);
		// writeString accepts null, so a string field that a setter set to null travels as null
		// and comes back null, not empty.
		out.writeString(this.name);
		out.writeString(this.iconPath);
		out.writeString(this.description);
		out.writeString(this.summary);
		out.writeString(this.hint);
		out.writeString(this.tag);
		out.writeString(this.genre);
		out.writeString(this.platform);
		out.writeString(this.publisher);
		out.writeString(this.releaseDate);
		out.writeString(this.downloadUrl);
		out.writeString(this.packageName);
		out.writeString(this.price);
		out.writeString(this.minOs);
		out.writeString(this.videoUrl);
		out.writeString(this.backgroundUrl);
		out.writeString(this.author);
		out.writeString(this.language);
		out.writeString(this.controlScheme);
		out.writeString(this.version);
		out.writeString(this.theme);
		out.writeString(this.notes);
		out.writeString(this.filePath);
		// The flag travels as the int 1 or 0, and the reader treats any nonzero value as true.
		out.writeInt(this.enabled ? 1 : 0);
		// Each list is prefixed by its size so the reader knows how many elements follow. A
		// profile with no notes writes just 0 here.
		out.writeInt(this.buttons.size());
		for (int i = 0; i < this.buttons.size(); i++) {
			// Only the note text is written. The reader builds a new ProfileNote whose owner is
			// the rebuilt profile, not the original.
			out.writeString(((ProfileNote) this.buttons.get(i)).getText());
		}
		out.writeInt(this.actions.size());
		for (int i = 0; i < this.actions.size(); i++) {
			// Each option takes three slots, written as index, label, value and read back in the
			// same order.
			ProfileOption option = (ProfileOption) this.actions.get(i);
			out.writeInt(option.getIndex());
			out.writeString(option.getLabel());
			out.writeString(option.getValue());
		}
	}

	private GameProfile(Parcel in) {
		// Calling this() first fills every field with its default and creates the two lists the
		// loops below add to. Without it, buttons and actions would be null.
		this();
		this.id = in.readInt();
		this.level = in.readInt();
		this.playerCount = in.readInt();
		this.rating = in.readInt();
		this.width = in.readInt();
		this.height = in.readInt();
		this.sensitivity = in.readInt();
		this.sortOrder = in.readInt();
		this.score = in.readDouble();
		this.name = in.readString();
		this.iconPath = in.readString();
		this.description = in.readString();
		this.summary = in.readString();
		this.hint = in.readString();
		this.tag = in.readString();
		this.genre = in.readString();
		this.platform = in.readString();
		this.publisher = in.readString();
		this.releaseDate = in.readString();
		this.downloadUrl = in.readString();
		this.packageName = in.readString();
		this.price = in.readString();
		this.minOs = in.readString();
		this.videoUrl = in.readString();
		this.backgroundUrl = in.readString();
		this.author = in.readString();
		this.language = in.readString();
		this.controlScheme = in.readString();
		this.version = in.readString();
		this.theme = in.readString();
		this.notes = in.readString();
		this.filePath = in.readString();
		this.enabled = in.readInt() != 0;
		// This count is the size written just before the note texts. Reading it at any other point
		// would shift every later value.
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			ProfileNote note = new ProfileNote(this);
			note.setText(in.readString());
			this.buttons.add(note);
		}
		// The same variable is reused for the option count, which follows directly after the last
		// note text.
		count = in.readInt();
		for (int i = 0; i < count; i++) {
			ProfileOption option = new ProfileOption(this);
			option.setIndex(in.readInt());
			option.setLabel(in.readString());
			option.setValue(in.readString());
			this.actions.add(option);
		}
	}

	public static final Parcelable.Creator<GameProfile> CREATOR = new Parcelable.Creator<GameProfile>() {
		@Override
		public GameProfile createFromParcel(Parcel in) {
			// Delegates to the private constructor, the only way for code outside the class to
			// build a profile from a Parcel.
			return new GameProfile(in);
		}

		@Override
		public GameProfile[] newArray(int size) {
			// Returns an array of nulls of the requested size, as the Parcelable.Creator contract
			// expects.
			return new GameProfile[size];
		}
	};
}
