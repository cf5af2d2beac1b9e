/*
 * Keeps game-wide settings in static fields and persists four of them to a save file through
 * FileIO, one value per line. The order is soundEnabled, highscore, promptSignIn, autoSignIn, and
 * load and save must keep that order in step. Errors are passed to log, whose body is empty, so
 * failures leave no trace and the game goes on with whatever values it holds.
 */
package dorrezo.stickman.archer;

import com.stickman.archer.framework.FileIO;
import com.stickman.archer.framework.impl.GLGame;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Random;

public class Games_Settings
{
	public static final boolean DEBUGGABLE = false;
	
	// Save file name
	public static final String file = ".save";
	
	public static Stickman_World world = new Stickman_World();
	static GLGame glGame;
	
	public static float floatAux = 0;
	public static String aux1 = null;
	public static String aux2 = null;
	
	public static int highscore = 0;
	public static boolean soundEnabled = true;
	
	public static boolean gameStart = true;
	
	public static boolean promptSignIn = true;
	public static Random random;
	
	public static boolean autoSignIn = false;

	static
	{
		random = new Random();
	}
	
	public static void checkHighscore(int score)
	{
		// Only a strictly higher score replaces the best, and a tie leaves it; nothing is written
		// until save is called.
		if(score > highscore) 
        	highscore = score;
	}

	public static void load(FileIO files)
	{
		BufferedReader in = null;

		try
		{
			in = new BufferedReader(new InputStreamReader(files.readFile(file)));

			// parseBoolean turns a missing line (null) into false, but parseInt throws on it. So a
			// file holding only the line true sets soundEnabled, jumps to the
			// NumberFormatException handler, and leaves the other three fields with their old
			// values.
			soundEnabled = Boolean.parseBoolean(in.readLine());
			highscore = Integer.parseInt(in.readLine());
			promptSignIn = Boolean.parseBoolean(in.readLine());
			autoSignIn = Boolean.parseBoolean(in.readLine());
		}
		catch(IOException e)
		{
			log("Load error: IOException");
		}
		catch(NumberFormatException e)
		{
			log("Load error: NumberFormatException");
		}
		finally
		{
			if(in != null)
			{
				try
				{
					in.close();
				}
				catch(IOException e)
				{
					log("Load closingFile error: IOException");
				}
			}
		}
	}

	public static void save(FileIO files)
	{
		BufferedWriter out = null;

		try
		{
			out = new BufferedWriter(new OutputStreamWriter(files.writeFile(file)));

			out.write(Boolean.toString(soundEnabled) + "\n");
			out.write(Integer.toString(highscore) + "\n");
			out.write(Boolean.toString(promptSignIn) + "\n");
			out.write(Boolean.toString(autoSignIn) + "\n");
		}
		catch(IOException e)
		{
			log("Save error: IOException");
		}
		catch(NumberFormatException e)
		{
			log("Save error: NumberFormatException");
		}
		finally
		{
			if(out != null)
			{
				try
				{
					// Closing flushes the BufferedWriter; without it the buffered lines might
					// never reach the file.
					out.close();
				}
				catch(IOException e)
				{
					log("Save closingFile error: IOException");
				}
			}
		}
	}
	
	public static void log(String message)
    {
    }
}
