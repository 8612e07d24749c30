/*
 * Common-side initializer that does nothing; all behavior runs on the client.
 */
package g8o5er;

import net.fabricmc.api.ModInitializer;

public class Texture_saver implements ModInitializer {

	@Override
	public void onInitialize() {
		// Client-side only
	}
}
