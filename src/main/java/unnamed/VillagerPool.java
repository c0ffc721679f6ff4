/*
 * Keeps one template and one stack of spare villagers for each of five types, indexed by
 * Villager.type. Registering a template also pushes it onto its empty stack, so the first obtain
 * returns the template itself. Later obtains pop released villagers or copy the template.
 */
package unnamed;

import java.util.Stack;

public class VillagerPool {

    public Villager[] templates;
    public Stack[] stacks;

    public VillagerPool() {
        templates = new Villager[5];
        stacks = new Stack[5];
        int i = 0;

        while(i < 5) {
            this.stacks[i] = new Stack();
            ++i;
        }

    }

    public void registerTemplate(Villager template) {
        if (this.templates[template.type] == null) {
            this.templates[template.type] = template;
            Stack stack = this.stacks[template.type];
            if (stack.isEmpty()) {
                stack.push(template);
            }
        }
    }

    /**
     * Nothing stops a villager being pushed twice, in which case obtain can hand it out twice.
     */
    public void release(Villager villager) {
        this.stacks[villager.type].push(villager);
    }

    public Villager obtain(int type) {
        Stack stack = this.stacks[type];
        // Once the stack is empty, the type needs a registered template to copy.
        return stack.isEmpty() ? this.templates[type].copy() : (Villager) stack.pop();
    }
}
