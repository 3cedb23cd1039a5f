/*
 * On enable, loads balances from money.properties in the data folder and hands mcadmin to
 * Command_McAdmin.
 */
package sylario.McMoney;

import java.io.File;
import org.bukkit.plugin.java.JavaPlugin;

public class McMoney extends JavaPlugin {

	public void onEnable() {
		new MoneyAPI(new File(getDataFolder(), "money.properties"));
		getCommand("mcadmin").setExecutor(new Command_McAdmin(this));
	}
}
