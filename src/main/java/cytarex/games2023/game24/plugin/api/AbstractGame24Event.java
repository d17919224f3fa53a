package cytarex.games2023.game24.plugin.api;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.Event;

import cytarex.games2023.game24.plugin.IntArrays;

/**
 * Should be the abstract super class of all game events.
 */
@SuppressWarnings("unused")
abstract class AbstractGame24Event extends Event {
    protected final UUID playerUuid;
    protected final int[] givenNumbers;
    protected final boolean hasResolution;
    /**
     * Left non-final so listeners can replace or clear the message; null means nothing is sent.
     */
    @Nullable protected String sentMessage;

    AbstractGame24Event(@Nonnull UUID playerUuid,
                        @Nonnull int[] internalData,
                        boolean hasResolution,
                        @Nullable String sentMessage) {
        // true marks the event asynchronous. Bukkit rejects firing such an event from the main
        // server thread, so it must be called from another thread.
        super(true);
        this.playerUuid = Objects.requireNonNull(playerUuid, "playerUuid");
        // Cloned so that later changes to the caller's array do not reach the event.
        this.givenNumbers = IntArrays.clone(internalData);
        this.hasResolution = hasResolution;
        this.sentMessage = sentMessage;
    }

    /**
     * Get the UUID of player.
     *
     * @return a UUID
     */
    public UUID getPlayerUuid() {
        return playerUuid;
    }

    /**
     * Get the player as {@code OfflinePlayer}.
     *
     * @return {@code OfflinePlayer} the player involved in this event.
     */
    public OfflinePlayer getPlayer() {
        return Bukkit.getOfflinePlayer(playerUuid);
    }
    /**
     * Get the numbers on the cards.
     *
     * @return an {@code int[4]} of card ranks
     */
    public int[] getGivenNumbers() {
        // Always returns exactly four entries: a longer array is cut off and a shorter one padded
        // with zeros.
        return Arrays.copyOf(givenNumbers, 4);
    }
    /**
     * Check if this assignment is solvable.
     *
     * @return {@code true} if this assignment is solvable, {@code false} otherwise
     */
    public boolean hasResolution() {
        return hasResolution;
    }

    /**
     * Get the message that will be sent to the player.
     *
     * @return the message to be sent, or null if nothing will be sent
     */
    @Nullable
    public String getSentMessage() {
        return sentMessage;
    }
    /**
     * Change / hide the message to be sent.
     * If {@code sentMessage} is null, then nothing will be sent to the player.
     *
     * @param sentMessage the message to send
     */
    public void setSentMessage(@Nullable String sentMessage) {
        this.sentMessage = sentMessage;
    }
}
