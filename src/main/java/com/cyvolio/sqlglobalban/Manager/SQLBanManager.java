package com.cyvolio.sqlglobalban.Manager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * All instances share one static connection, and constructing any instance reconnects and replaces
 * it.
 */
public class SQLBanManager {
	//Initializing variables for later use in the plugin
	String sqlip;
	String sqluser;
	String sqlpassword;
	String sqlport;
	String sqldatabase;
	String sqlhost;
	/**
	 * Stays null until a connect succeeds. Every query method checks it through getInstance.
	 */
	private static Connection dbconnection = null;
	JavaPlugin sqLBan;
	
	//Constructor Method
	public SQLBanManager(JavaPlugin plugin) {
		this.sqLBan = plugin;
		this.connectToSQLDB(this.getSQLUsername(), this.getDatabase(), this.getPort(), this.getSQLHost(), this.getSQLUserpassword());
	}
	
	//Returns the connection, connecting first if there is none yet
	private static Connection getInstance(JavaPlugin plugin) {
		// The new manager is built only for its constructor's effect on dbconnection. If that
		// connect fails too, null is returned and the caller throws.
		if (dbconnection == null) {
			new SQLBanManager(plugin);
		}
		return dbconnection;
	}

	//Gets the host from the config file
	public String getSQLHost() {
		sqlhost = sqLBan.getConfig().getString("host");
		return sqlhost;
	}
	//Gets the username from config file
	public String getSQLUsername() {
		sqluser = sqLBan.getConfig().getString("user");
		return sqluser;
	}
	//Gets the SQL user's password from the config
	public String getSQLUserpassword() {
		sqlpassword = sqLBan.getConfig().getString("password");
		return sqlpassword;
	}
	//Gets the SQL port from the config
	public String getPort() {
		sqlport = sqLBan.getConfig().getString("port");
		return sqlport;
	}
	//Gets the Database name from the config
	public String getDatabase() {
		sqldatabase = sqLBan.getConfig().getString("database");
		return sqldatabase;
	}
	
	//Connect to the Database
	public void connectToSQLDB(String user, String database, String port, String host, String password) {
		//Try connecting to database w/ credentials
		try {
			Class.forName("com.mysql.jdbc.Driver");
			
			dbconnection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
			System.out.println("Connected with SQL Database " + database + " on " + "jdbc:mysql://" + host + ":" + port + "/" + database);
		} catch (ClassNotFoundException e) {
			System.out.println("Driver not found");
		} catch (SQLException e) {
			// The password is printed as *** so it stays out of the log.
			System.out.println("Connection Error: " + e.getSQLState() + e.getMessage() + ". Connection: " + "jdbc:mysql://" + host + ":" + port + "/" + database + "?" + "user=" + user + "&" + "password=" + "***");
		}
	}
	//Method for writing names down to the banlist table
	public void writeBanStatement(String user, String reason) {
		if (getInstance(sqLBan) == null) {
			throw new RuntimeException("No connection!");
		} else {
			try {
				//First we write what we want
				String banentry = "INSERT INTO banlist VALUES (?, ?);";
				//Then we create our statement
				PreparedStatement ban = dbconnection.prepareStatement(banentry);
				// Values are bound rather than spliced into the SQL text. Their order matches the
				// (user, reason) columns that createTable creates.
				ban.setString(1, user);
				ban.setString(2, reason);
				//And finally, we execute the update!
				ban.executeUpdate();
			} catch (SQLException e) {
				//If the operation fails, the command stops here, before the broadcast and the kick
				throw new RuntimeException(e);
			}
		}
	}
	//Creates the "banlist" table
	public boolean createTable(String table) {
		// Returns true only when the table was created. An existing table or any other SQL error
		// gives false.
		if (getInstance(sqLBan) == null) {
			throw new RuntimeException("No Connection");
		} else {
			try {
				//Create statement
				Statement ban = dbconnection.createStatement();
				//Create table
				String banentry = "CREATE TABLE " + table +" (user VARCHAR(50), reason VARCHAR(100));";
				//Execute it!
				ban.executeUpdate(banentry);
				return true;
				} catch (SQLException e) {
					return false;
				
			}
		}
	}
	
	//Method to delete a ban entry
	public void deleteBanStatement(String user) {
		if (getInstance(sqLBan) == null) {
			throw new RuntimeException("No Connection");
		} else {
			try {
				//Create delete statement
				String banentry = "DELETE FROM banlist WHERE user = ?";
				//Create Statement
				PreparedStatement ban = dbconnection.prepareStatement(banentry);
				ban.setString(1, user);
				//and execute!
				ban.executeUpdate();
			} catch (SQLException e) {
				//The command stops here, before its broadcast
				throw new RuntimeException(e);
			}
		
		}
	}


	
	
	//Reads the ban entry to see whether the user is banned.
	public String readBanStatement(String user) {
		if (getInstance(sqLBan) == null) {
			throw new RuntimeException("No Connection");
		} else {
		try {
			String banentry = "SELECT user FROM banlist WHERE user = ?";
			PreparedStatement ban = dbconnection.prepareStatement(banentry);
			ban.setString(1, user);
			ResultSet rs = ban.executeQuery();
			// With no matching row the result is "No Entry". With several rows, the first one is used.
			return rs.next() ? rs.getString("user") : "No Entry";
			
		} catch (SQLException e) {
			// A failed lookup is no answer, so the caller gets the error rather than "No Entry".
			throw new RuntimeException(e);
		}
		}
	}
	//And getting the ban reason
	public String getBanReason(String user) {
		if (getInstance(sqLBan) == null) {
			throw new RuntimeException("No Connection");
		} else { try {
			String banentry = "SELECT reason FROM banlist WHERE user = ? ";
			PreparedStatement ban = dbconnection.prepareStatement(banentry);
			ban.setString(1, user);
			ResultSet rs = ban.executeQuery();
			// With no matching row, next() is false and getString throws, so the result is an empty string.
			rs.next();
			return rs.getString("reason");
		} catch (SQLException e) {
			return "";
		}
		}
	}
	
	
}
