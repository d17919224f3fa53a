package cytarex.games2023.game24.plugin.api;

import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.HandlerList;

/**
 * Called when the player starts his/her online game of 24.
 * <p>
 * <strong>This event is fired asynchronously.</strong>
 * </p>
 */
@SuppressWarnings("unused")
public class AsyncPlayerGame24StartEvent extends AbstractGame24Event {
    /**
     * Get the numbers on the cards.
     *
     * @return an {@code int[4]} of card ranks
     */
    @Override
    public int[] getGivenNumbers() {
        return super.getGivenNumbers();
    }

    /**
     * Check if this assignment is solvable.
     *
     * @return {@code true} if this assignment is solvable, {@code false} otherwise
     */
    @Override
    public boolean hasResolution() {
        return super.hasResolution();
    }

    /**
     * Get the UUID of player.
     *
     * @return a UUID
     */
    @Override
    public UUID getPlayerUuid() {
        return super.getPlayerUuid();
    }

    /**
     * Get the player as {@code OfflinePlayer}.
     *
     * @return {@code OfflinePlayer} the player involved in this event.
     */
    @Override
    public OfflinePlayer getPlayer() {
        return super.getPlayer();
    }

    /**
     * Get the message that will be sent to the player.
     *
     * @return the message to be sent, or null if nothing will be sent
     */
    @Override
    @Nullable
    public String getSentMessage() {
        return super.getSentMessage();
    }

    /**
     * Change / hide the message to be sent.
     * If {@code sentMessage} is null, then nothing will be sent to the player.
     *
     * @param sentMessage the message to send
     */
    @Override
    public void setSentMessage(@Nullable String sentMessage) {
        super.setSentMessage(sentMessage);
    }

    /**
     * Package-private, so only the api package creates start events. The super constructor clones
     * internalData.
     */
    AsyncPlayerGame24StartEvent(@Nonnull UUID playerUuid,
                                @Nonnull int[] internalData,
                                boolean hasResolution,
                                @Nullable String sentMessage) {
        super(playerUuid, internalData, hasResolution, sentMessage);
    }

    /**
     * Must return the same list as the static getHandlerList, which Bukkit uses to register
     * listeners for this class.
     */
    @Override
    @Nonnull
    public HandlerList getHandlers() {
        return HANDLER_LIST;
    }

    /**
     * Get all handlers.
     *
     * @return {@code HandlerList}.
     */
    @SuppressWarnings("unused")
    public static HandlerList getHandlerList() {
        return HANDLER_LIST;
    }

    /**
     * Kept apart from the result event's list, so listeners for one event type never receive the
     * other.
     */
    private static final HandlerList HANDLER_LIST = new HandlerList();
}
