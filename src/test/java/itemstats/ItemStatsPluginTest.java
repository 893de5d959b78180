/*
 * Drives the plugin through StandInServer with typed lines and compares the text shown by the last
 * line. That text is any messages, then the held item's lore printed as a list, or [] when it has
 * none.
 */
package itemstats;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import standin.StandInServer;

// Runs the plug-in as the stand-in server loads it, one input line at a time.
public class ItemStatsPluginTest
{
	//Runs the lines on a new server and returns what the last one showed.
	String run(String... lines) throws Exception
	{
		// A new server per call means each test starts with an empty hand of AIR and no stats.
		StandInServer server = new StandInServer();
		String shown = "";
		for(String line : lines) shown = server.run(line);
		return shown;
	}
	
	@Test
	public void statCommandAddsCounter() throws Exception
	{
		// One line of lore is shown as an ArrayList, and the colour code of YELLOW comes first.
		assertEquals("[§e0 zombies slain]\n", run("hold IRON_SWORD", "/stat zombies"));
	}
	
	@Test
	public void badStatCommandIsRefused() throws Exception
	{
		// Here "/stat nonsense" is refused by the plugin with a message. A bare "/stat" makes
		// onCommand return false, so the server prints the usage line from plugin.yml.
		assertEquals("That's not a valid stat!\n[]\n", run("hold IRON_SWORD", "/stat nonsense"));
		assertEquals("/stat <stat>\n[]\n", run("hold IRON_SWORD", "/stat"));
	}
	
	@Test
	public void toolStatsNeedTheirTool() throws Exception
	{
		assertEquals("That stat can only be put on a bow!\n[]\n", run("hold IRON_SWORD", "/stat topshot"));
		assertEquals("That stat can only be put on a pickaxe!\n[]\n", run("hold IRON_SWORD", "/stat diamonds"));
		assertEquals("[§e0 coal mined]\n", run("hold DIAMOND_PICKAXE", "/stat coal"));
	}
	
	@Test
	public void statAlreadyThereIsRefused() throws Exception
	{
		// A signature writes the display name, slayer and bane marks take the slayer style.
		String refused = "This item already has that stat!\n[§e0m topshot, §8~Steve, §6Slayer-Ready]\n";
		// The last command in each run differs only in letter case, or is bane after slayer; each
		// is expected to be refused, leaving the lore unchanged.
		assertEquals(refused, run("hold BOW", "/stat topshot", "/stat signature", "/stat slayer", "/stat topshot"));
		assertEquals(refused, run("hold BOW", "/stat topshot", "/stat signature", "/stat slayer", "/stat Signature"));
		assertEquals(refused, run("hold BOW", "/stat topshot", "/stat signature", "/stat Slayer", "/stat Bane"));
	}
	
	@Test
	public void fourthStatIsRefused() throws Exception
	{
		// Three stats fill the item, so the fourth is refused and the lore keeps the first three.
		assertEquals("This item has no room for another stat!\n[§e0 zombies slain, §e0 undead slain, §e0 pigs slain]\n",
			run("hold IRON_SWORD", "/stat zombies", "/stat undead", "/stat pigs", "/stat cows"));
	}
	
	@Test
	public void killsRaiseCounters() throws Exception
	{
		// A zombie counts toward both zombies and undead, and a skeleton toward undead only. Two
		// zombies and a skeleton therefore give 2 and 3.
		assertEquals("[§e2 zombies slain, §e3 undead slain]\n",
			run("hold IRON_SWORD", "/stat zombies", "/stat undead", "kill ZOMBIE", "kill ZOMBIE", "kill SKELETON"));
	}
	
	@Test
	public void tamedAndBabyVictimsCountTheirOwnStats() throws Exception
	{
		// A tamed baby wolf yields dogs, pets, animals and babies, so wolves stays at 0 while dogs
		// and babies reach 1, shown in the singular.
		assertEquals("[§e0 wolves slain, §e1 dog slain, §e1 baby slain]\n",
			run("hold IRON_SWORD", "/stat wolves", "/stat dogs", "/stat babies", "kill WOLF tamed baby"));
	}
	
	@Test
	public void oneKillIsSingularAndLeavesOtherLinesAlone() throws Exception
	{
		assertEquals("[§e0 diamonds mined, §e0 logs chopped, §e1 zombie slain]\n",
			run("hold DIAMOND_PICKAXE", "/stat diamonds", "/stat logs", "/stat zombies", "kill ZOMBIE"));
		// The kill changes only the counter line it matches; the bow's topshot line stays as it
		// was.
		assertEquals("[§e0m topshot, §e1 zombie slain]\n", run("hold BOW", "/stat topshot", "/stat zombies", "kill ZOMBIE"));
	}
}
