/*
 * Lets the console or a player with the mcmoney.admin permission add to, remove from or set a
 * named player's balance through the MoneyAPI singleton. onCommand takes three arguments (action,
 * player name, amount), applies the change, confirms it to the sender and, if isOnline finds the
 * target, tells the target too. The console branch and the player branch run the same steps; only
 * their message spacing around "$" differs.
 */
package sylario.McMoney;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_McAdmin implements CommandExecutor {
    
	/**
	 * Used only to reach the server, for the online-player scan and the target lookup.
	 */
	private McMoney plugin;
	public Command_McAdmin(McMoney plugin) {
		this.plugin = plugin;		
	}
	
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
    {
        
    	MoneyAPI mapi = MoneyAPI.getInstance();
    	
    	// Console senders need no permission check.
    	if (!(sender instanceof Player)) {
    		// Any argument count other than three returns false, which lets Bukkit show the
    		// command's usage.
    		if (args.length == 3) {
    			String action = args[0];
    			String name = args[1];
    			try {
    				// The amount is parsed before the action is checked, so "foo Bob x" gets the
    				// error message rather than false. Because it is parsed as a double, "1e3"
    				// becomes 1000.0 and is echoed as "$1000.0".
    				double amount = Double.parseDouble(args[2]);
    				if (action.equalsIgnoreCase("add")) {
    					mapi.addMoney(name, amount);
    					sender.sendMessage(ChatColor.LIGHT_PURPLE + "You gave " + name + ChatColor.GREEN + " $" + amount + ChatColor.LIGHT_PURPLE + ".");
    					// The target is messaged only when isOnline finds an exact, case-sensitive
    					// name match.
    					if(isOnline(name)) {
    						Player target = plugin.getServer().getPlayer(name);
    						target.sendMessage(ChatColor.LIGHT_PURPLE + "You got " + ChatColor.GREEN + "$" + amount + ChatColor.LIGHT_PURPLE + " from an admin");
    					}
    				} else if (action.equalsIgnoreCase("remove")) {
    					mapi.removeMoney(name, amount);
    					sender.sendMessage(ChatColor.LIGHT_PURPLE + "You took " + name + ChatColor.GREEN + " $" + amount + ChatColor.LIGHT_PURPLE + ".");
    					if(isOnline(name)) {
    						Player target = plugin.getServer().getPlayer(name);
    						target.sendMessage(ChatColor.LIGHT_PURPLE + "You lost " + ChatColor.GREEN + "$" + amount + ChatColor.LIGHT_PURPLE + " from an admin");
    					}
    				} else if (action.equalsIgnoreCase("set")) {
    					mapi.setMoney(name, amount);
    					sender.sendMessage(ChatColor.LIGHT_PURPLE + "Money set to " + ChatColor.GREEN + "$" + amount + ChatColor.LIGHT_PURPLE + " for " + name + ".");
    					if(isOnline(name)) {
    						Player target = plugin.getServer().getPlayer(name);
    						target.sendMessage(ChatColor.LIGHT_PURPLE + "You now have " + ChatColor.GREEN + "$" + amount + ChatColor.LIGHT_PURPLE + " because of an admin");
    					}
    				} else {
        				// An unknown action with a valid amount returns false without touching any
        				// balance.
        				return false;
        			}
    			} catch (Exception e) {
    				sender.sendMessage(ChatColor.RED + "ERROR: Make sure your entering the correct information.");
    				return true;
    			}
    			return true;
    		}
    		return false;
    	}
    	
    	// Only players will reach this.
    	Player player = (Player) sender;
        
    	// Without this permission the method falls through to return true, so the player gets
    	// neither feedback nor usage.
    	if (player.hasPermission("mcmoney.admin")) {
	    	if (args.length == 3){
	        	String action = args[0];
	        	String name = args[1];
	        	try {
	        		double amount = Double.parseDouble(args[2]);
	        		if (action.equalsIgnoreCase("add")) {
	        			mapi.addMoney(name, amount);
	        			sender.sendMessage(ChatColor.LIGHT_PURPLE + "You gave " + name + ChatColor.GREEN + " $ " + amount + ChatColor.LIGHT_PURPLE + ".");
		        		if(isOnline(name)) {
		        			Player target = plugin.getServer().getPlayer(name);
		        			target.sendMessage(ChatColor.LIGHT_PURPLE + "You got " + ChatColor.GREEN + "$ " + amount + ChatColor.LIGHT_PURPLE + " from an admin");
		        		}
	        		} else if (action.equalsIgnoreCase("remove")) {
	        			mapi.removeMoney(name, amount);
	        			sender.sendMessage(ChatColor.LIGHT_PURPLE + "You took " + name + ChatColor.GREEN + " $ " + amount + ChatColor.LIGHT_PURPLE + ".");
		        		if(isOnline(name)) {
		        			Player target = plugin.getServer().getPlayer(name);
		        			target.sendMessage(ChatColor.LIGHT_PURPLE + "You lost " + ChatColor.GREEN + "$ " + amount + ChatColor.LIGHT_PURPLE + " from an admin");
		        		}
	        		} else if (action.equalsIgnoreCase("set")) {
	        			mapi.setMoney(name, amount);
	        			sender.sendMessage(ChatColor.LIGHT_PURPLE + "Money set to " + ChatColor.GREEN + "$ " + amount + ChatColor.LIGHT_PURPLE + " for " + name + ".");
		        		if(isOnline(name)) {
		        			Player target = plugin.getServer().getPlayer(name);
		        			target.sendMessage(ChatColor.LIGHT_PURPLE + "You now have " + ChatColor.GREEN + "$ " + amount + ChatColor.LIGHT_PURPLE + " because of an admin");
		        		}
	        		} else {
	        			return false;
	        		}
	        	} catch (Exception e) {
	        		sender.sendMessage(ChatColor.RED + "ERROR: Make sure your entering the correct information.");
	        		return true;
	        	}
	        	
	        	return true;
	        }
	        return false;
    	}
		return true;
    }
    
    /**
     * Scans every online player without stopping at the first hit and compares names with equals.
     * For example, "bob" does not match an online "Bob", so that player's balance still changes
     * but no notice is sent.
     */
    private boolean isOnline(String name) {
    	boolean online = false;
    	for (Player player : plugin.getServer().getOnlinePlayers()) {
    		if (player.getName().equals(name)) {
    			online = true;
    		}
    	}
    	return online;
    }
}
