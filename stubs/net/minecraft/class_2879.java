// Stand-in for the game's hand-swing packet.
package net.minecraft;

public record class_2879(class_1268 hand) {}
