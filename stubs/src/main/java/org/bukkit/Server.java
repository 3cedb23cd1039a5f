// Stand-in for a Minecraft server: loads the plug-in that plugin.yml names and runs typed commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Player> players = new LinkedHashMap<>();

	/**
	 * Finds only an exact, case-sensitive name in this stub; Bukkit's getPlayer also matches
	 * ignoring case and by name prefix.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	/** Arguments: the online players, "+" before an operator. Input: commands, "Name: " before a player's. */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (String arg : args) {
			String name = arg.replaceFirst("^\\+", "");
			server.players.put(name, new Player(name, arg.startsWith("+")));
		}
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) yml.get("commands");
		Map<String, Command> commands = new HashMap<>();
		declared.forEach((name, command) -> commands.put(name, new Command(command.get("usage"))));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, new File("plugins", (String) yml.get("name")), commands);
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			CommandSender sender = System.out::println;
			if (line.matches("\\S+: .*")) {
				sender = server.players.get(line.substring(0, line.indexOf(':')));
				line = line.substring(line.indexOf(':') + 2);
			}
			String[] words = line.split(" ");
			Command command = commands.get(words[0]);
			if (command == null) {
				sender.sendMessage("Unknown command.");
			} else {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
	}
}
