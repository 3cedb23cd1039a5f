// Stand-in for Bukkit's ChatColor: the chat colours that McMoney uses, as Minecraft's colour codes.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only three of Bukkit's colours exist here.
	 */
	LIGHT_PURPLE('d'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00A7" + code;
	}
}
