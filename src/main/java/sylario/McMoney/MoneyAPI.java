/*
 * The constructor loads the file and publishes itself through getInstance; addMoney and
 * removeMoney read the current balance and pass the sum through setMoney, which rewrites the whole
 * file.
 */
package sylario.McMoney;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.Properties;

/**
 * Players' balances, by name without regard to case, kept in a properties file that is read at
 * start and written after each change.
 */
public class MoneyAPI {

	private static MoneyAPI instance;
	private final File file;
	private final Properties balances = new Properties();

	public MoneyAPI(File file) {
		this.file = file;
		// A later instance replaces an earlier one; before any is built, getInstance returns null.
		instance = this;
		// Creates the data folder for setMoney's FileWriter; with no file yet, balances start
		// empty.
		file.getParentFile().mkdirs();
		if (file.exists()) {
			try (Reader in = new FileReader(file)) {
				balances.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public static MoneyAPI getInstance() {
		return instance;
	}

	public void addMoney(String name, double amount) throws IOException {
		setMoney(name, balance(name) + amount);
	}

	public void removeMoney(String name, double amount) throws IOException {
		setMoney(name, balance(name) - amount);
	}

	public void setMoney(String name, double amount) throws IOException {
		balances.setProperty(name.toLowerCase(), Double.toString(amount));
		try (Writer out = new FileWriter(file)) {
			balances.store(out, null);
		}
	}

	private double balance(String name) {
		// An unknown name counts as 0.
		return Double.parseDouble(balances.getProperty(name.toLowerCase(), "0"));
	}
}
