/*
 * Registers the mod's initializer, which only writes a startup line through a logger shared under
 * the MOD_ID name.
 */
package quarelix.clickpearl;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Clickpearl implements ModInitializer {
	public static final String MOD_ID = "clickpearl";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public void onInitialize() {
		LOGGER.info("ClickPearl mod initialized!");
    }
}
