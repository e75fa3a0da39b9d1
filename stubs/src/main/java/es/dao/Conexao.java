// Stands in for the maker's library class es.dao.Conexao.
package es.dao;

import es.brucutu.front.ISessao;
import es.model.sgpm.model.OperadorModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.Persistence;
import javax.persistence.Query;

/**
 * One JPA EntityManager over the process's one EntityManagerFactory. The database URL is the
 * system property calvivel.db.url. A write outside beginTransaction commits by itself.
 */
public class Conexao implements AutoCloseable {

    public static final String PROPRIEDADE_URL = "calvivel.db.url";

    private static EntityManagerFactory fabrica;

    private final EntityManager entityManager;
    private final Integer idOperador;

    public Conexao() {
        this((Integer) null);
    }

    public Conexao(ISessao sessao) {
        this(sessao == null ? null : sessao.getIdOperador());
    }

    public Conexao(OperadorModel operador) {
        this(operador == null ? null : operador.getIdOperador());
    }

    private Conexao(Integer idOperador) {
        this.idOperador = idOperador;
        this.entityManager = fabrica().createEntityManager();
    }

    private static synchronized EntityManagerFactory fabrica() {
        if (fabrica == null) {
            Map<String, Object> propriedades = new HashMap<>();
            propriedades.put("javax.persistence.jdbc.url", System.getProperty(PROPRIEDADE_URL, "jdbc:h2:./dados/calvivel"));
            fabrica = Persistence.createEntityManagerFactory("calvivel", propriedades);
        }
        return fabrica;
    }

    public Integer getIdOperador() {
        return idOperador;
    }

    public EntityManager getEntityManager() {
        return entityManager;
    }

    public void beginTransaction() {
        entityManager.getTransaction().begin();
    }

    public void commitTransaction() {
        entityManager.getTransaction().commit();
    }

    public void rollbackTransaction() {
        EntityTransaction transacao = entityManager.getTransaction();
        if (transacao.isActive()) {
            transacao.rollback();
        }
    }

    private <T> T escrever(Supplier<T> operacao) {
        EntityTransaction transacao = entityManager.getTransaction();
        if (transacao.isActive()) {
            T resultado = operacao.get();
            entityManager.flush();
            return resultado;
        }
        transacao.begin();
        try {
            T resultado = operacao.get();
            transacao.commit();
            return resultado;
        } finally {
            if (transacao.isActive()) {
                transacao.rollback();
            }
        }
    }

    public <T> T inserir(T entidade) {
        return escrever(() -> {
            entityManager.persist(entidade);
            return entidade;
        });
    }

    /** Inserts the row; the maker's audit log of the whole row is not kept here. */
    public Object inserirLogCompleto(Object entidade) {
        return inserir(entidade);
    }

    public <T> T atualizar(T entidade) {
        return escrever(() -> entityManager.merge(entidade));
    }

    public void excluir(Object entidade) {
        escrever(() -> {
            entityManager.remove(entityManager.contains(entidade) ? entidade : entityManager.merge(entidade));
            return null;
        });
    }

    public int executarHql(ConsultaComParametros consulta) {
        return escrever(() -> criar(consulta).executeUpdate());
    }

    public <T> T buscar(Class<T> classe, Object id) {
        return id == null ? null : entityManager.find(classe, id);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> buscar(ConsultaComParametros consulta) {
        return criar(consulta).getResultList();
    }

    /** One page of the result; pages are numbered from 1. */
    @SuppressWarnings("unchecked")
    public <T> List<T> buscarPaginada(ConsultaComParametros consulta, Integer pagina, Integer porPagina) {
        Query query = criar(consulta);
        query.setFirstResult((Math.max(pagina == null ? 1 : pagina, 1) - 1) * porPagina);
        query.setMaxResults(porPagina);
        return query.getResultList();
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> listar(Class<T> classe) {
        return entityManager.createQuery("FROM " + classe.getSimpleName()).getResultList();
    }

    /** The single result, or null when there is none; typed as the caller expects it. */
    @SuppressWarnings("unchecked")
    public <T> T buscarResultadoUnico(ConsultaComParametros consulta) {
        return (T) primeiro(criar(consulta));
    }

    public Object buscarPrimeiroResultado(ConsultaComParametros consulta) {
        return primeiro(criar(consulta).setMaxResults(1));
    }

    public Object buscarResultadoUnicoNativo(ConsultaComParametros consulta) {
        Query query = entityManager.createNativeQuery(consulta.toString());
        consulta.getParametros().forEach(query::setParameter);
        return primeiro(query);
    }

    private static Object primeiro(Query query) {
        List<?> resultado = query.getResultList();
        return resultado.isEmpty() ? null : resultado.get(0);
    }

    private Query criar(ConsultaComParametros consulta) {
        Query query = entityManager.createQuery(consulta.toString());
        consulta.getParametros().forEach(query::setParameter);
        return query;
    }

    public void clearEntityManager() {
        entityManager.clear();
    }

    @Override
    public void close() {
        rollbackTransaction();
        entityManager.close();
    }
}
