// Stand-in for brigadier's CommandContextBuilder: the sender and the arguments after the command name.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContextBuilder<S> {
    private final S source;
    private final Map<String, String> arguments;

    public CommandContextBuilder(S source, Map<String, String> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    public S getSource() {
        return source;
    }

    public Map<String, String> getArguments() {
        return arguments;
    }
}
